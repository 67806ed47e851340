/*
 * Epoxy model for one mask cell. On bind it shows the ivSelect highlight only when isSelected is
 * set, and uses the dark cover background for it when isShowCover is set. It draws the mask icon
 * through FolderIcons.setMaskIcon using the name, selection and cover flags.
 */
package com.fendevan.common.ui.folder.create

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.MaskSelectBinding
import app.folder.ui.FolderIcons

abstract class FolderMaskModel : ViewBindingEpoxyModelWithHolder<MaskSelectBinding>() {

    override fun getDefaultLayout(): Int {
        return R.layout.common_item_folder_mask
    }

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var isSelected: Boolean = false

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var isShowCover: Boolean = false

    @EpoxyAttribute
    var maskName: String = ""

    override fun MaskSelectBinding.onBind() {
        if (isShowCover) {
            ivSelect.setBackgroundResource(R.drawable.common_folder_cover_bg_dark)
        }
        // GONE removes the highlight from layout entirely for unselected cells.
        ivSelect.visibility = if (isSelected) View.VISIBLE else View.GONE
        root.context.let {
            FolderIcons.setMaskIcon(
                it,
                maskName,
                isSelected,
                isShowCover,
                ivMask,
                ""
            )
        }
        // Only ivMask gets the listener, so taps elsewhere in the cell are not forwarded to
        // clickListener.
        ivMask.setOnClickListener { clickListener?.invoke() }
    }
}
