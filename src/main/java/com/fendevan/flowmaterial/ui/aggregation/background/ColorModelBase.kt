/*
 * Epoxy model for one solid-color tile: both colored views are painted with color, exactly one of
 * them is shown depending on selected, and a root click calls clickListener.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import android.view.View
import androidx.annotation.ColorInt
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.CardSelectionBinding

@EpoxyModelClass(layout = R.layout.material_item_background_color)
abstract class ColorModelBase : ViewBindingEpoxyModelWithHolder<CardSelectionBinding>() {

    @ColorInt
    @EpoxyAttribute
    var color: Int = 0

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun CardSelectionBinding.onBind() {
        viewSelected.setBackgroundColor(color)
        viewUnselected.setBackgroundColor(color)

        // The two visibility lines are complements, so when a recycled tile is rebound with a
        // different selected value, the view shown before is hidden again.
        flSelected.visibility = if (selected) View.VISIBLE else View.GONE
        viewUnselected.visibility = if (!selected) View.VISIBLE else View.GONE

        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_color
    }
}
