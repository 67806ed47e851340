/*
 * Builds a video slice from the given material and the state's draft, then passes that slice to
 * the view model's refresh.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.flowmaterial.api.model.Material

class HandleReplaceMaterialLambda(
    private val viewModel: FlowEditorViewModel,
    private val material: Material,
    private val state: FlowEditorState,
) {
    suspend fun invoke() {
        val videoSlice = viewModel.createVideoSliceFromMaterial(material, state.draft)
        viewModel.refreshSliceState(videoSlice)
    }
}
