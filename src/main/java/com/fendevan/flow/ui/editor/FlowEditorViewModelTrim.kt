/*
 * Sets the active video slice's begin and end from the given slice, then saves with defaults. It
 * does nothing if no VideoSlice is active.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal class FlowEditorViewModelTrim(
    private val videoSlice: VideoSlice,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val activeEditComponent = state.activatedEditComponent
        if (activeEditComponent != null && activeEditComponent is VideoSlice) {
            activeEditComponent.setRange(videoSlice.begin, videoSlice.end)
            viewModel.saveWithDefaults()
        }
    }
}
