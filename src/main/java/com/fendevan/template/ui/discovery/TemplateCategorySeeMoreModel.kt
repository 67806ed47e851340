/*
 * An Epoxy list item that wires its see-more button, on each bind, to a callback supplied by
 * whoever builds the model.
 */
package com.fendevan.template.ui.discovery

import android.view.View
import binding.ColorPaletteBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class TemplateCategorySeeMoreModel : ViewBindingEpoxyModel<ColorPaletteBinding>() {

    /**
     * Must be set before the item is tapped, because dispatchClick reads this lateinit field and
     * would throw if it was never assigned.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    private fun dispatchClick(view: View) {
        clickListener.invoke()
    }

    override fun bindViewBinding(binding: ColorPaletteBinding) {
        binding.seeMoreButton.setOnClickListener(::dispatchClick)
    }

    override val layoutRes: Int
        get() = R.layout.item_template_category_seel_more
}
