/*
 * Epoxy model that binds one gradient swatch: it draws the gradient, marks the root as selected,
 * and styles the card by selection state. A selected card is inset by a margin and has square
 * corners; an unselected card sits flush with rounded corners.
 */
package com.fendevan.editorwidget.background

import android.widget.FrameLayout
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.editorwidget.R
import app.editor.binding.GradientColorItemBinding
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class GradientColorItem : ViewBindingEpoxyModel<GradientColorItemBinding>() {

    /**
     * This and clickListener are lateinit, so both must be assigned before binding or reading them
     * throws.
     */
    lateinit var gradientColor: BackgroundGradientColor

    var selected: Boolean = false

    lateinit var clickListener: () -> Unit

    var clickEnabled: Boolean = true

    override fun bindViewBinding(binding: GradientColorItemBinding) {
        binding.gradientView.setGradientColor(gradientColor)
        binding.root.isSelected = selected
        // Unselected cards reset the margin to 0 rather than leaving it alone, because Epoxy
        // reuses views that may still carry a selected inset.
        binding.gradientCard.also {
            (it.layoutParams as FrameLayout.LayoutParams).also { params ->
                val margin = if (selected) {
                    val margin = it.context.resources
                        .getDimensionPixelOffset(R.dimen.editor_bottom_menu_select_item_selected_margin)
                    margin
                } else {
                    0
                }
                params.setMargins(margin, margin, margin, margin)
                it.layoutParams = params
            }
            it.radius = if (selected) {
                0f
            } else {
                val radius = binding.root.context.resources
                    .getDimensionPixelOffset(R.dimen.editor_bottom_menu_select_item_radius_4_dp)
                radius.toFloat()
            }
        }
        // Taps do nothing while clickEnabled is false; the flag is read at tap time.
        binding.gradientView.setOnClickListener {
            if (clickEnabled) clickListener.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_gradient_color_choose
    }
}
