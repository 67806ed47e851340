/*
 * Shows a popup menu with three actions: scan, create folder and multi-select. Each tap is passed
 * to an optional Callback and then closes the popup. Content, size, background and touch behaviour
 * are all set in the constructor, so a caller only sets a callback and calls showAtAnchor.
 */
package com.fendevan.brasanor.ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import popup.BasePopupWindow
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.extensions.dpToPxInt

class MoreActionPopup(private val activity: FragmentActivity) : BasePopupWindow(activity) {

    interface Callback {
        fun onScan()
        fun onCreateFolder()
        fun onMultiSelect()
    }

    /**
     * Stays null until setCallback is called, and in that case a tap only dismisses the popup.
     */
    private var callback: Callback? = null

    init {
        val v = activity.layoutInflater.inflate(R.layout.draft_popup_more_action, null)
        v.findViewById<TextView>(R.id.tvScan)?.setOnClickListener {
            onScanClick(it)
        }
        v.findViewById<TextView>(R.id.tvCreateFolder)?.setOnClickListener {
            onCreateFolderClick(it)
        }
        v.findViewById<TextView>(R.id.tvMultiSelect)?.setOnClickListener {
            onMultiSelectClick(it)
        }
        setContentView(v)

        // Width follows the inflated content, while height is fixed at 100dp. Outside touches and
        // focus let a tap elsewhere or Back close the popup.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = 100.dpToPxInt()
        setBackgroundDrawable(activity.getDrawable(R.drawable.all_round_dialog_bg))
        elevation = 10f
        isOutsideTouchable = true
        isFocusable = true
    }

    private fun onScanClick(view: View) {
        callback?.onScan()
        dismiss()
    }

    private fun onCreateFolderClick(view: View) {
        callback?.onCreateFolder()
        dismiss()
    }

    private fun onMultiSelectClick(view: View) {
        callback?.onMultiSelect()
        dismiss()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Passes fixed alignment values and a 25dp horizontal offset to the base class overload.
     */
    fun showAtAnchor(v: View) {
        showAtAnchor(v, 2, 1, 25.dpToPxInt(), 0)
    }
}
