/*
 * Builds one Epoxy color-swatch model per entry in rgbColors, marking the swatch at selectedIndex
 * as selected and those flagged true in changedMap as changed. Swatch listeners update the
 * selection and report it through Callback.
 */
package com.fendevan.filter.manage.widget.hsl

import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class FilterHSLColorController : BaseEpoxyController() {

    /**
     * Assigning any of these three properties schedules a model rebuild, even if the new value
     * equals the old one.
     */
    var selectedIndex by Delegates.observable(0) { _, _, _ -> requestModelBuild() }

    var changedMap by Delegates.observable(emptyMap<Int, Boolean>()) { _, _, _ -> requestModelBuild() }

    var rgbColors by Delegates.observable(emptyList<Int>()) { _, _, _ -> requestModelBuild() }

    var callback: Callback? = null

    override fun buildModels() {
        rgbColors.forEachIndexed { index, color ->
            add(
                FilterHSLColorModel()
                    .id("index$index")
                    .color(color)
                    .isSelected(index == selectedIndex)
                    .isChanged(changedMap[index] ?: false)
                    .onChangeStartListener {
                        // A press on the swatch that is already selected is only reported, not
                        // reselected.
                        if (selectedIndex == index) {
                            callback?.onSelectedIndexClicked(index)
                        }
                    }
                    .onChangeEndListener {
                        if (selectedIndex != index) {
                            // Setting the selection here triggers a rebuild before the callback
                            // runs.
                            selectedIndex = index
                            callback?.onIndexSelected(index)
                        }
                    }
            )
        }
    }

    override fun onClear() {
        // Drops the listener so it is not held after the controller is cleared.
        callback = null
    }

    interface Callback {

        fun onIndexSelected(index: Int)

        fun onSelectedIndexClicked(index: Int)
    }
}
