/*
 * Builds one Epoxy model per report option and marks the option equal to checkedOption as checked.
 * Clicking a row notifies the callback, records that option and rebuilds, and assigning options
 * rebuilds through the delegate.
 */
package com.fendevan.flowmaterial.ui.report.option

import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import report.model.ReportOption
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReportOptionController : BaseEpoxyController() {

    var callback: ReportOptionCallback? = null
    var checkedOption: ReportOption? = null
    var options: List<ReportOption> by OptionsDelegate(
        emptyList(), this)

    override fun buildModels() {
        options.forEachIndexed { index, option ->
            val model = ReportOptionModel()
            // Ids are list positions, so a model keeps its id only while its option stays at the
            // same index.
            model.id("$index")
            model.option(option)
            model.checked(option == checkedOption)
            model.clickListener {
                callback?.onOptionSelected()
                checkedOption = option
                requestModelBuild()
            }
            add(model)
        }
    }

    /**
     * Drops the callback so the controller keeps no reference to the listener after clearing.
     */
    override fun onClear() {
        callback = null
    }

    private class OptionsDelegate(
        initialValue: List<ReportOption>,
        private val controller: ReportOptionController
    ) : ObservableProperty<List<ReportOption>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ReportOption>,
            newValue: List<ReportOption>
        ) {
            controller.requestModelBuild()
        }
    }

    interface ReportOptionCallback {
        fun onOptionSelected()
    }
}
