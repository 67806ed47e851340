/*
 * Shows an import-method bottom sheet with three tappable rows and reports the tapped row to one
 * optional listener, dismissing itself after each tap. The layout is inflated once at construction
 * and set as content, and the content's parent gets a transparent background. The second row is
 * hidden at that point, though its click handler is still attached. Showing hides the status bar
 * before the base dialog is displayed.
 */
package com.fendevan.flowmaterial.ui.imported.method

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.fendevan.common.utils.setImportCopyrightText
import ui.sheet.PeekBottomSheetDialog
import viewbinding.ImportMethodBinding

class StickerImportBottomSheetDialog(context: Context) : PeekBottomSheetDialog(context) {

    private val viewBinding = ImportMethodBinding.inflate(layoutInflater)

    private val enabled = true

    private var listener: Listener? = null

    init {
        viewBinding.apply {
            llOtherApp.visibility = View.GONE
            tvImportTips.setImportCopyrightText("#00B4FF")
            setContentView(root)
            (root.parent as View).setBackgroundColor(Color.TRANSPARENT)
            llFileApp.setOnClickListener { onPrimaryClick(it) }
            llOtherApp.setOnClickListener { onSecondaryClick(it) }
            llPhoto.setOnClickListener { onTertiaryClick(it) }
        }
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing; with no
     * listener a tap only dismisses.
     */
    private fun onPrimaryClick(view: View) {
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onSecondaryAction()
        dismiss()
    }

    private fun onTertiaryClick(view: View) {
        listener?.onTertiaryAction()
        dismiss()
    }

    override fun show() {
        // The window can be null, and in that case the status bar is left unchanged.
        window?.let {
            WindowCompat.getInsetsController(it, it.decorView)
                ?.hide(WindowInsetsCompat.Type.statusBars())
        }
        super.show()
    }

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onTertiaryAction()
    }

    /**
     * Passing null detaches the listener, so later taps only dismiss the sheet.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

}
