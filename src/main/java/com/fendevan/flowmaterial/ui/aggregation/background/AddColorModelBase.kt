/*
 * Epoxy model for the tile that starts adding a new color; binding sends root clicks to
 * clickListener, and getDefaultLayout returns the same layout as the annotation.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.MaterialItemBackgroundColorAddBinding

@EpoxyModelClass(layout = R.layout.material_item_background_color_add)
abstract class AddColorModelBase : ViewBindingEpoxyModelWithHolder<MaterialItemBackgroundColorAddBinding>() {

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun MaterialItemBackgroundColorAddBinding.onBind() {
        root.setOnClickListener {
            // clickListener is lateinit, so it must be assigned before the tile is tapped.
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_color_add
    }
}
