/*
 * Epoxy model for one gradient tile: binding hands gradientColor to gradientColorView, can stretch
 * the tile to its parent's width, and forwards root clicks to clickListener.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.GradientColorBinding

@EpoxyModelClass(layout = R.layout.material_item_background_gradient_color)
abstract class GradientColorModelBase : ViewBindingEpoxyModelWithHolder<GradientColorBinding>() {

    @EpoxyAttribute
    lateinit var gradientColor: BackgroundGradientColor

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var fillWidth: Boolean = false

    override fun GradientColorBinding.onBind() {
        // When fillWidth is true, both views get MATCH_PARENT width and the gradient view's height
        // is set to 0; when it is false, the layout params stay as they are.
        if (fillWidth) {
            // Assigning layoutParams again, instead of only changing their fields, makes the view
            // request a new layout.
            root.layoutParams = root.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            gradientColorView.layoutParams = gradientColorView.layoutParams.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = 0
            }
        }
        gradientColorView.gradientColor = gradientColor
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_gradient_color
    }
}
