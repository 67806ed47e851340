/*
 * Epoxy list item whose whole root view is clickable and forwards each tap to clickListener.
 */
package com.fendevan.flow.ui.size

import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.SimpleClickItemBinding

abstract class SimpleClickModel : ViewBindingEpoxyModel<SimpleClickItemBinding>() {
    /**
     * This must be assigned before the row is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun SimpleClickItemBinding.bindViewBinding() {
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout() = R.layout.simple_click_item
}
