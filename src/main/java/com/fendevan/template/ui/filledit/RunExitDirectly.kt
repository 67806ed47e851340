/*
 * Exits without keeping the draft: marks exitDirectly as loading, deletes the draft's save
 * directory, removes it from the folder, then marks it done.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.videogenerator.draft.DraftManager

internal fun TemplateFillEditViewModel.runExitDirectly(initState: TemplateFillEditViewState, folderUuid: String) {
    updateState(ExitDirectlyLoadingState)
    DraftManager.getInstance().deleteDraft(initState.draftBrief.saveDirPath)
    folderService.removeDraftFromFolder(folderUuid, initState.draftBrief.saveDirPath, true)
    updateState(ExitDirectlyDoneState)
}
