/*
 * Shows a small anchored popup with scan, create-folder and multi-select entries, where each entry
 * calls the listener given to setListener and then dismisses the popup. The content and all its
 * click handlers are built in init. Clicks read the listener only when tapped, so it can be set
 * after construction; while it is unset, a tap only dismisses.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.ext.dpToPixelsInt
import app.popup.PopupWindowBase
import com.fendevan.brasanor.R

@StabilityInferred(parameters = 0)
class DraftMoreActionPopup(private val activity: FragmentActivity) : PopupWindowBase(activity) {

    interface PopupActionListener {
        fun onScan()
        fun onCreateFolder()
        fun onMultiSelect()
    }

    private var listener: PopupActionListener? = null

    init {
        val contentView = activity.layoutInflater.inflate(R.layout.draft_popup_more_action, null)
        contentView.findViewById<android.widget.TextView>(R.id.tvScan).setOnClickListener {
            listener?.onScan()
            dismiss()
        }
        contentView.findViewById<android.widget.TextView>(R.id.tvCreateFolder).setOnClickListener {
            listener?.onCreateFolder()
            dismiss()
        }
        contentView.findViewById<android.widget.TextView>(R.id.tvMultiSelect).setOnClickListener {
            listener?.onMultiSelect()
            dismiss()
        }

        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width wraps the content while the height is fixed at 100dp, so the three entries
        // must fit in that height.
        height = 100.dpToPixelsInt()
        setBackgroundDrawable(activity.getDrawable(R.drawable.all_round_dialog_bg))
        elevation = 10f
        // With a background drawable set, an outside-touchable focusable popup closes on a touch
        // outside it.
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setListener(listener: PopupActionListener) {
        this.listener = listener
    }

    fun showBelow(anchor: View) {
        showAtAnchorView(anchor, 2, 1, 25.dpToPixelsInt(), 0)
    }
}
