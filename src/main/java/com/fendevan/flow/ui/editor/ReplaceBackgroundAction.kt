package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel
import com.fendevan.flowmaterial.api.model.Material

final class ReplaceBackgroundAction constructor(
    private val viewModel: FlowEditorViewModel,
    private val material: Material,
    private val state: FlowEditorState,
    private val dalnoRel: DalnoRel,
) {

    suspend fun invokeSuspend() {
        val slice = viewModel.getSliceForMaterial(material, state.draft)
        // The slice is built from the material, then sized against the given dalnoRel with the
        // draft's original ratio.
        viewModel.adjustSliceSizeFromModel(
            dalnoRel,
            slice,
            state.draft?.originalRatio ?: 1f
        )
    }
}
