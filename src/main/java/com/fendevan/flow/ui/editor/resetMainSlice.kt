/*
 * Resets the draft's slice at index 0 through the reset use case after posting SaveDraftEffect,
 * then saves with defaults.
 */
package com.fendevan.flow.ui.editor

internal suspend fun resetMainSlice(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    val draft = state.draft ?: return
    val selectedSlice = draft.getVideoSliceAt(0) ?: return
    viewModel.postUiEffect(SaveDraftEffect)
    viewModel.resetMainVideoSliceUseCase.reset(selectedSlice, draft)
    viewModel.saveWithDefaults()
}
