/*
 * Links the draft directory to the brief's save folder first, then saves with defaults and reduces
 * state with StayAtFlowSuccessReducer once saving completes.
 */
package com.fendevan.flow.ui.editor

/**
 * Save draft and exit, updating folder association.
 */
internal suspend fun saveAndExitFunction(
    viewModel: FlowEditorViewModel,
    state: FlowEditorState
) {
    viewModel.folderManager.tidDraftToFolder(
        viewModel.draftDirPath,
        state.draftBrief.saveDirPath
    )
    viewModel.saveWithDefaults(saveType = 1, saveComplete = {
        viewModel.reduceStateFromModel(StayAtFlowSuccessReducer)
    })
}
