/*
 * Epoxy model for one swatch in the filter's color grid; binding paints the swatch view's
 * background with the color attribute.
 */
package com.fendevan.flowmaterial.ui.search.filter

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.ColorSwatchBinding

@EpoxyModelClass
abstract class SearchFilterColorModel : ViewBindingEpoxyModelWithHolder<ColorSwatchBinding>() {
    @EpoxyAttribute
    var color: Int = 0

    override fun ColorSwatchBinding.onBind() {
        viewColor.setBackgroundColor(color)
    }

    override fun getDefaultLayout(): Int = R.layout.material_search_filter_item_color
}
