/*
 * Swaps the active component one step toward the start of the draft's layer order, then refreshes
 * layers and saves.
 */
package com.fendevan.flow.ui.editor

import java.util.Collections

class MoveBackwardLambda(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
) {
    suspend fun invoke() {
        val draft = state.draft ?: return
        val selectedDraftComponent = state.activatedEditComponent ?: return
        val index = draft.layerOrder?.indexOf(selectedDraftComponent.getComponentOrRootComponentUUID()) ?: -1
        // Index 0 is already first, and -1 means the UUID or the list is absent, so both return
        // unchanged.
        if (index <= 0) {
            return
        } else {
            Collections.swap(draft.layerOrder, index, index - 1)
            viewModel.updateLayer()
            viewModel.saveWithDefaults()
        }
    }
}
