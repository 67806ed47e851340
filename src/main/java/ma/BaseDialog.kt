/*
 * Hosts the subclass's composable in a ComposeView. In onStart, once the dialog window exists, it
 * makes that window transparent, as wide as the screen and only as tall as its content, anchored
 * to the bottom edge.
 */
package ma

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

/** A dialog whose content is the subclass's [DialogContent], across the bottom of the screen. */
abstract class BaseDialog : DialogFragment() {

    @Composable
    abstract fun DialogContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { DialogContent() } }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width fills the screen while height wraps the composed content. The transparent
            // background lets the composable draw its own shape and corners.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }
}
