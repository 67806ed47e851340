/*
 * Epoxy list item that shows one BackgroundGradientColor in gradientColorView and forwards taps to
 * clickListener. When fullWidth is true, binding first resizes the root and the gradient view
 * before handing over the gradient. When it is false, the sizes from the layout resource are left
 * as inflated.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import android.view.ViewGroup
import app.binding3.GradientColorBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class GradientColorModel : ViewBindingEpoxyModel<GradientColorBinding>() {
    @EpoxyAttribute
    lateinit var gradientColor: BackgroundGradientColor

    @EpoxyAttribute
    var fullWidth: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: GradientColorBinding): Unit = with(binding) {
        if (fullWidth) {
            root.apply {
                // Assigning the edited params back through the setter, rather than only mutating
                // them, makes the view request a new layout with the new width.
                layoutParams = layoutParams.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            gradientColorView.apply {
                layoutParams = layoutParams.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The gradient view gets height 0 and parent width, while the root's height is
                    // left untouched.
                    this.height = 0
                }
            }
        }
        // Assigned on every bind after any resizing, so a recycled view always shows this model's
        // gradient.
        gradientColorView.gradientColor = gradientColor
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_gradient_color
    }
}
