/*
 * Epoxy model for the transparent-color tile; it only sends root clicks to clickListener, which is
 * lateinit and must be set before a tap, and its default layout matches the annotation.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.RootLayoutBinding

@EpoxyModelClass(layout = R.layout.material_item_background_color_transparent)
abstract class TransparentColorModelBase : ViewBindingEpoxyModelWithHolder<RootLayoutBinding>() {

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun RootLayoutBinding.onBind() {
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_color_transparent
    }
}
