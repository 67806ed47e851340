/*
 * Shows one template specification as a selectable Epoxy list item, with its icon, name, size
 * label and selection state, and reports taps through clickListener. The size label uses specTitle
 * when it is present; otherwise width 1080, height 1920 and unit px would read "1080 x 1920 px".
 */
package com.fendevan.flow.ui.editor.setting.resize

import android.content.res.ColorStateList
import android.graphics.Color
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemSpecificationBinding

@EpoxyModelClass
abstract class SpecificationItemModel : ViewBindingEpoxyModel<ItemSpecificationBinding>() {

    @EpoxyAttribute
    lateinit var specification: TemplateSpecification

    /**
     * This is left out of the model hash, so a new lambda made on each rebuild does not count as a
     * change or force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: (TemplateSpecification) -> Unit

    @EpoxyAttribute
    var selected: Boolean = false

    override fun getLayoutId(): Int {
        return com.fendevan.flow.R.layout.item_specification
    }

    override fun bindViewBinding(binding: ItemSpecificationBinding) {
        Glide.with(binding.image)
            .load(specification.icon)
            .into(binding.image)
        binding.nameText.text = specification.name
        binding.sizeText.text =
            specification.specTitle ?: "${specification.width} x ${specification.height} ${specification.unit}"
        binding.selectedIndicator.isSelected = selected


        // When fixColor is set, clearing the tint keeps the icon's own colors; otherwise the icon
        // is tinted solid white. Both branches assign the tint, so a recycled view never keeps the
        // previous item's tint.
        if (specification.fixColor) {
            binding.image.imageTintList = null
        } else {
            val colors = ColorStateList.valueOf(Color.WHITE)
            binding.image.imageTintList = colors
        }

        binding.root.setOnClickListener { clickListener(specification) }
    }
}
