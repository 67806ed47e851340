/*
 * Epoxy list item for one solid color swatch. The same color is drawn in both a selected view and
 * an unselected view, and the selected flag decides which one is visible. Taps are forwarded to
 * clickListener.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.binding3.SelectionIndicatorBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class ColorModel : ViewBindingEpoxyModel<SelectionIndicatorBinding>() {
    @EpoxyAttribute
    @ColorInt
    var color: Int = 0

    @EpoxyAttribute
    var selected: Boolean = false


    @EpoxyAttribute
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: SelectionIndicatorBinding): Unit = with(binding) {
        // Both views get the color so the swatch matches either way; with selected true,
        // selectedFrame is shown and viewUnselected hidden, and with false the reverse.
        viewSelected.setBackgroundColor(color)
        viewUnselected.setBackgroundColor(color)
        selectedFrame.isVisible = selected
        viewUnselected.isVisible = !selected
        // The handler is reinstalled on every bind so a recycled view calls this model's listener,
        // not a previous one.
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_color
    }
}
