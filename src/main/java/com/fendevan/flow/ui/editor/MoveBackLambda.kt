/*
 * Moves the active component to the start of the draft's layer order, then refreshes layers and
 * saves.
 */
package com.fendevan.flow.ui.editor

class MoveBackLambda(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
) {
    suspend fun invoke() {
        val draft = state.draft ?: return
        val selectedDraftComponent = state.activatedEditComponent ?: return
        val draftComponentUUID = selectedDraftComponent.getComponentOrRootComponentUUID()

        // A null layer order or an absent UUID gives -1, which ends the call with no change.
        val index = draft.layerOrder?.indexOf(draftComponentUUID) ?: -1
        if (index < 0) {
            return
        } else {
            // For [a, b, c] with c active, this yields [c, a, b].
            draft.layerOrder?.removeAt(index)
            draft.layerOrder?.add(0, draftComponentUUID)
            viewModel.updateLayer()
            viewModel.saveWithDefaults()
        }
    }
}
