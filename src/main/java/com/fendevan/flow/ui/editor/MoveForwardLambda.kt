/*
 * Swaps the active component one step toward the end of the draft's layer order, then refreshes
 * layers and saves; a missing order is first stored on the draft as an empty list.
 */
package com.fendevan.flow.ui.editor

import java.util.Collections

class MoveForwardLambda(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
) {
    suspend fun invoke() {
        val draft = state.draft ?: return
        val selectedDraftComponent = state.activatedEditComponent ?: return

        if (draft.layerOrder == null) {
            draft.layerOrder = ArrayList()
        }
        val layerOrder = draft.layerOrder ?: return
        val index = layerOrder.indexOf(selectedDraftComponent.getComponentOrRootComponentUUID())

        // An absent UUID (-1) or the last index, such as 2 in [a, b, c], leaves the order
        // unchanged.
        if (index < 0 || index == layerOrder.size - 1) {
            return
        } else {
            Collections.swap(layerOrder, index, index + 1)
            viewModel.updateLayer()
            viewModel.saveWithDefaults()
        }
    }
}
