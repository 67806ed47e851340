/*
 * Moves the active component to the end of the draft's layer order, then refreshes layers and
 * saves.
 */
package com.fendevan.flow.ui.editor

class MoveFrontLambda(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
) {
    suspend fun invoke() {
        val draft = state.draft ?: return
        val selectedDraftComponent = state.activatedEditComponent ?: return
        val draftComponentUUID = selectedDraftComponent.getComponentOrRootComponentUUID()
        val index = draft.layerOrder?.indexOf(selectedDraftComponent.getComponentOrRootComponentUUID()) ?: -1

        if (index < 0) {
            return
        } else {
            // Removing before appending keeps one entry for the UUID; for [a, b, c] with a active,
            // the result is [b, c, a].
            draft.layerOrder?.removeAt(index)
            draft.layerOrder?.add(draftComponentUUID)
            viewModel.updateLayer()
            viewModel.saveWithDefaults()
        }
    }
}
