/*
 * Renders one row of a shared selection list as an Epoxy model bound through view binding. Epoxy
 * fills the attributes, then bindViewBinding copies the item's text and image, the pro label, the
 * check mark and the divider visibility onto the row, and routes row clicks to clickListener.
 */
package com.fendevan.common.ui.dialog.select

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DialogCommonSelectItemBinding

@EpoxyModelClass
abstract class CommonSelectItemModel :
    ViewBindingEpoxyModel<DialogCommonSelectItemBinding>() {

    @EpoxyAttribute
    lateinit var commonSelectDialogItem: CommonSelectDialogItem

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var showDivider: Boolean = false

    @EpoxyAttribute
    var showPro: Boolean = false

    @EpoxyAttribute
    var showCheck: Boolean = false

    override fun bindViewBinding(viewBinding: DialogCommonSelectItemBinding) {
        // A positive string resource id wins; a zero or negative id falls back to the raw
        // itemString, and the image uses the same positive-id test.
        if (commonSelectDialogItem.itemStringRes > 0) {
            viewBinding.tvItem.setText(commonSelectDialogItem.itemStringRes)
        } else {
            viewBinding.tvItem.text = commonSelectDialogItem.itemString
        }
        if (commonSelectDialogItem.itemImageRes > 0) {
            viewBinding.ivItem.visibility = View.VISIBLE
            viewBinding.ivItem.setImageResource(commonSelectDialogItem.itemImageRes)
        } else {
            viewBinding.ivItem.visibility = View.GONE
        }
        // Puts the pro label at the end of the text, following layout direction; passing 0 removes
        // any drawable when showPro is false.
        viewBinding.tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (showPro) R.drawable.basebusiness_ic_pro_label else 0,
            0
        )
        if (showCheck) {
            viewBinding.ivCheck.visibility = View.VISIBLE
        } else {
            viewBinding.ivCheck.visibility = View.GONE
        }
        if (showDivider) {
            viewBinding.divider.visibility = View.VISIBLE
        } else {
            viewBinding.divider.visibility = View.GONE
        }
        viewBinding.root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.dialog_common_select_item
    }
}
