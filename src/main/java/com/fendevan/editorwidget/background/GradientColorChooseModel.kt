/*
 * Binds one gradient swatch in an Epoxy list: the swatch shows the gradient, a selection overlay
 * appears only when selected, and taps go to the supplied lambda.
 */
package com.fendevan.editorwidget.background

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.GradientItemBinding

abstract class GradientColorChooseModel : ViewBindingEpoxyModelWithHolder<GradientItemBinding>() {

    @EpoxyAttribute
    lateinit var gradientColor: BackgroundGradientColor

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var enabled: Boolean = true

    /**
     * gradientColor and clickListener are lateinit, so both must be assigned before binding; the
     * listener is read when the tap happens.
     */
    override fun GradientItemBinding.onBind() {
        gradientColorView.setGradientColor(gradientColor)
        rlSelected.visibility = if (selected) View.VISIBLE else View.GONE
        gradientColorView.setOnClickListener { clickListener.invoke() }
        rlSelected.alpha = if (enabled) 1f else 0.5f
    }

    override fun getDefaultLayout() = R.layout.item_gradient_color_choose
}
