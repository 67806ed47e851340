/*
 * Binds a two-button guide row, where each button click calls its own listener and a null listener
 * makes that click do nothing.
 */
package com.fendevan.template.ui.discovery

import template.binding.FlowGuideBinding
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class FlowGuideModel :
    ViewBindingEpoxyModel<FlowGuideBinding>() {

    var firstClickListener: (() -> Unit)? = null

    var secondClickListener: (() -> Unit)? = null

    /**
     * The click lambdas read the listener properties when clicked, so reassigning a listener after
     * binding still takes effect.
     */
    override fun FlowGuideBinding.bindViewBinding() {
        btnFirst.setOnClickListener {
            firstClickListener?.invoke()
        }

        btnSecond.setOnClickListener {
            secondClickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_flow_guide

    companion object
}
