/*
 * Builds a slice from the chosen material against the current draft and hands it to
 * replaceVideoSlice.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.flowmaterial.api.model.Material

final class ReplaceMaterialAction constructor(
    private val viewModel: FlowEditorViewModel,
    private val material: Material,
    private val state: FlowEditorState,
) {

    suspend fun invokeSuspend() {
        val videoSlice = viewModel.getSliceForMaterial(material, state.draft)
        viewModel.replaceVideoSlice(videoSlice)
    }
}
