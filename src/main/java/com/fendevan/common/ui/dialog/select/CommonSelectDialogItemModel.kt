/*
 * Binds one option row. It picks the label source, shows the optional icon, adds a pro badge,
 * shows the check mark and the divider, and sends row taps to clickListener.
 */
package com.fendevan.common.ui.dialog.select

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import databinding.DialogCommonSelectItemBinding

@EpoxyModelClass
abstract class CommonSelectDialogItemModel: ViewBindingEpoxyModelWithHolder<DialogCommonSelectItemBinding>() {

    @EpoxyAttribute
    var checked: Boolean = false
    @EpoxyAttribute
    var showDivider: Boolean = false
    @EpoxyAttribute
    lateinit var commonSelectDialogItem: CommonSelectDialogItem
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit
    @EpoxyAttribute
    var isPro: Boolean = false

    override fun DialogCommonSelectItemBinding.bind() {
        // A positive string resource wins. When it is 0 or below, the plain itemString is shown
        // instead.
        if(commonSelectDialogItem.itemStringRes > 0) {
            tvTitle.setText(commonSelectDialogItem.itemStringRes)
        } else {
            tvTitle.text = commonSelectDialogItem.itemString
        }

        // An image resource of 0 counts as no icon, and the view is collapsed with GONE so it
        // takes no space.
        if (commonSelectDialogItem.itemImageRes > 0) {
            ivItem.visibility = View.VISIBLE
            ivItem.setImageResource(commonSelectDialogItem.itemImageRes)
        } else {
            ivItem.visibility = View.GONE
        }

        // The pro badge is drawn as the end drawable of the title. Passing 0 clears it, so a
        // recycled row never keeps a stale badge.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if(isPro) R.drawable.basebusiness_ic_pro_label else 0, 0)
        ivCheck.visibility = if(checked) View.VISIBLE else View.GONE

        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        // The listener covers the whole row, not only the check mark.
        root.setOnClickListener{ onClick(it) }
    }

    private fun onClick(view: View ) {
        clickListener.invoke()
    }

    override fun getDefaultLayout(): Int = R.layout.dialog_common_select_item

}
