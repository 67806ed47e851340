/*
 * Epoxy model for one color swatch. On bind it tints ivColor through FolderIcons.applyFolderColor
 * using the color attribute, and forwards root taps to clickListener. Epoxy generates the concrete
 * subclass from the @EpoxyAttribute fields.
 */
package com.fendevan.common.ui.folder.create

import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.ColorPickerItemBinding
import app.folder.ui.FolderIcons

abstract class FolderColorModel : ViewBindingEpoxyModelWithHolder<ColorPickerItemBinding>() {

    override fun getDefaultLayout(): Int {
        return R.layout.common_item_folder_color
    }

    @EpoxyAttribute
    var color: Int = 0

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    override fun ColorPickerItemBinding.onBind() {
        root.context.let {
            FolderIcons.applyFolderColor(it, color, ivColor)
        }
        root.setOnClickListener { clickListener?.invoke() }
    }
}
