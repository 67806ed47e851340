/*
 * Builds a slice from the chosen material for the current draft and passes it, with the existing
 * slice, to adjustSliceSizeFromModel. The draft's original ratio is used, or 1 when there is no
 * draft.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice
import com.fendevan.flowmaterial.api.model.Material

final class ReplaceBackgroundAction constructor(
    private val viewModel: FlowEditorViewModel,
    private val material: Material,
    private val state: FlowEditorState,
    private val videoSlice: VideoSlice,
) {

    suspend fun invokeSuspend() {
        val slice = viewModel.getSliceForMaterial(material, state.draft)
        viewModel.adjustSliceSizeFromModel(
            videoSlice,
            slice,
            state.draft?.originalRatio ?: 1f
        )
    }
}
