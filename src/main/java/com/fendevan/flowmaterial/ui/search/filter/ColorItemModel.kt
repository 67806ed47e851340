/*
 * Epoxy model that fills the colour view in the search-filter colour item layout with the stored
 * colour on each bind.
 */
package com.fendevan.flowmaterial.ui.search.filter

import app.binding3.ColorViewBinding
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class ColorItemModel: ViewBindingEpoxyModel<ColorViewBinding>() {
    /**
     * ARGB colour int applied as the background; the default 0 is fully transparent.
     */
    var color: Int = 0

    override fun bindViewBinding(binding: ColorViewBinding): Unit = with(binding) {
        colorView.setBackgroundColor(color)
    }

    override fun getDefaultLayout() = R.layout.material_search_filter_item_color
}
