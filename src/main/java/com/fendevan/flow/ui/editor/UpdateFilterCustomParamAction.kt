/*
 * Sets custom filter adjustments on the active component when it is a VideoSlice. It then stamps
 * the current time as draftUpdateTime through UpdateFilterCustomParamSetState. No save is made
 * here, and any other selection is ignored.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.VideoSlice

internal class UpdateFilterCustomParamAction(
    private val filterAdjust: FilterAdjust,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent
        if (component != null && component is VideoSlice) {
            component.setFilterAdjust(filterAdjust)

            val time = System.currentTimeMillis()
            viewModel.reduceStateFromModel(UpdateFilterCustomParamSetState(time))
        }
    }
}
