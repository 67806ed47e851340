/*
 * Turns a list of gradient colors into Epoxy models, one clickable tile per color, and reports
 * taps through an optional callback. Assigning a new list goes through an observable delegate that
 * asks the controller to rebuild its models. Callers only need to set the property to refresh the
 * list.
 */
package com.fendevan.flowmaterial.ui.list.background

import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.flowmaterial.ui.aggregation.background.BackgroundGradientColorModel
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GradientColorListController : BaseEpoxyController() {

    var callback: GradientColorCallback? = null

    var backgroundGradientColors by BackgroundGradientColorsDelegate(emptyList(), this)

    override fun buildModels() {
        backgroundGradientColors.forEachIndexed { i, color ->
            add(BackgroundGradientColorModel().apply {
                // IDs come from the list position, so the color at index 2 always gets id
                // item_gradient_color_2, whatever color sits there.
                id("item_gradient_color_$i")
                this.gradientColor(color)
                // Every tile takes exactly one span, whatever the grid's total span count.
                this.spanSizeOverride { _, _, _ -> 1 }
                changeRootWidthMatchParent(true)
                clickListener {
                    callback?.onColorClicked(color)
                }
            })
        }
    }

    /**
     * Clearing the callback here means a click after the controller is cleared reaches no
     * listener.
     */
    override fun onClear() {
        callback = null
    }

    class BackgroundGradientColorsDelegate(
        value: List<BackgroundGradientColor>,
        private val controller: GradientColorListController) :
        ObservableProperty<List<BackgroundGradientColor>>(value) {
        /**
         * This runs after every assignment, even when the new list equals the old one, so each set
         * triggers a model rebuild.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<BackgroundGradientColor>, newValue: List<BackgroundGradientColor>) {
            controller.requestModelBuild()
        }
    }

    interface GradientColorCallback {
        fun onColorClicked(color: BackgroundGradientColor)
    }

}
