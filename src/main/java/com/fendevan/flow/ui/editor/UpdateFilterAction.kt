/*
 * Sets the filter id, price and intensity on the active component when it is a VideoSlice. It then
 * stamps the current time as draftUpdateTime through UpdateFilterSetState. If nothing is selected,
 * or the selection is another type, nothing is changed.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal class UpdateFilterAction(
    private val filter: Int,
    private val price: Double,
    private val intensity: Float,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent
        if (component != null && component is VideoSlice) {
            component.setFilterIdAndPrice(filter, price)
            component.filterIntensity = intensity

            val time = System.currentTimeMillis()
            viewModel.reduceStateFromModel(UpdateFilterSetState(time))
        }
    }
}
