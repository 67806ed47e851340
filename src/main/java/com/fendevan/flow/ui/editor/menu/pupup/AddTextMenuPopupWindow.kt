/*
 * Shows a 195 dp wide popup menu of five text actions (style, delete, edit, copy, align) beside an
 * anchor view. Each button forwards to the matching AddTextMenuCallback method and then dismisses
 * the popup. The init block wires the listeners and builds the AnchoredPopupWindow around the
 * binding root, so show works right after construction.
 */
package com.fendevan.flow.ui.editor.menu.pupup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.databinding.TextMenuPopupBinding
import popup.AnchoredPopupWindow

class AddTextMenuPopupWindow(
    private val layoutInflater: LayoutInflater,
    private val callback: AddTextMenuCallback
) {
    /**
     * The first access is in init, so the layout is inflated while the popup is being constructed,
     * not on the first show.
     */
    private val binding: TextMenuPopupBinding by lazy {
        TextMenuPopupBinding.inflate(layoutInflater)
    }

    private var popupWindow: AnchoredPopupWindow? = null

    init {
        binding.styleButton.setOnClickListener(::onStyleClicked)
        binding.deleteButton.setOnClickListener(::onDeleteClicked)
        binding.editButton.setOnClickListener(::onEditClicked)
        binding.copyButton.setOnClickListener(::onCopyClicked)
        binding.alignButton.setOnClickListener(::onAlignClicked)
        popupWindow = AnchoredPopupWindow().apply {
            contentView = binding.root
            width = 195.dpToPxInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
        }
    }
    private fun onStyleClicked(view: View) {
        // The callback runs before dismiss, so the action starts while the menu is still visible.
        callback.onStyle()
        popupWindow?.dismiss()
    }

    private fun onDeleteClicked(view: View) {
        callback.onDelete()
        popupWindow?.dismiss()
    }

    private fun onEditClicked(view: View) {
        callback.onEdit()
        popupWindow?.dismiss()
    }

    private fun onCopyClicked(view: View) {
        callback.onCopy()
        popupWindow?.dismiss()
    }

    private fun onAlignClicked(view: View) {
        callback.onAlign()
        popupWindow?.dismiss()
    }

    fun show(view: View) {
        // The last argument is a −5 dp offset converted to pixels; the other integers pass to
        // showAtAnchor as they stand.
        popupWindow!!.showAtAnchor(view, 1, 2, 0, (-5).dpToPxInt())
    }

    interface AddTextMenuCallback {
        fun onCopy()
        fun onEdit()
        fun onDelete()
        fun onStyle()
        fun onAlign()
    }
}
