/*
 * Changes only the filter intensity of an active VideoSlice, then stamps the current time as
 * draftUpdateTime. If no VideoSlice is selected, nothing happens.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal class UpdateFilterIntensityAction(
    private val intensity: Float,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent
        if (component != null && component is VideoSlice) {
            component.filterIntensity = intensity
            val time = System.currentTimeMillis()
            viewModel.reduceStateFromModel(UpdateFilterIntensitySetState(time))
        }
    }
}
