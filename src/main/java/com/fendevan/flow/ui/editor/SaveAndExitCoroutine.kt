/*
 * A suspend function object that, when run, hands two directories to the view model's folder
 * manager; its coroutine scope argument goes unused.
 */
package com.fendevan.flow.ui.editor

import kotlinx.coroutines.CoroutineScope

internal class SaveAndExitCoroutine(
    private val model: FlowEditorViewModel,
    private val state: FlowEditorState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Passes model.draftDirPath and the draft's save directory to tidDraftToFolder.
        model.folderManager
            .tidDraftToFolder(model.draftDirPath, state.draftBrief.saveDirPath)
    }
}
