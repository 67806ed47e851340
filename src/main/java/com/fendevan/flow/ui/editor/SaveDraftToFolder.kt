/*
 * Suspends on folderManager.tidDraftToFolder with the view model's draftDirPath and the brief's
 * saveDirPath.
 */
package com.fendevan.flow.ui.editor

class SaveDraftToFolder(private val viewModel: FlowEditorViewModel, private val state: FlowEditorState) {
    suspend fun run() {
        viewModel.folderManager.tidDraftToFolder(viewModel.draftDirPath, state.draftBrief.saveDirPath)
    }
}
