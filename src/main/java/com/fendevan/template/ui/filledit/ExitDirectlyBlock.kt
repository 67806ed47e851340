/*
 * Exits without keeping the session: it publishes Loading, deletes the draft at the brief's save
 * directory, calls saveDraft for that path with folderUUID and true, then publishes Success. If
 * either call throws, Success is never set.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.videogenerator.draft.DraftManager

internal suspend fun TemplateFillEditViewModel.exitDirectlyBlock(state: TemplateFillEditViewState, folderUUID: String) {
    setState {
        copy(exitDirectlyRequest = Loading())
    }

    DraftManager.getInstance().deleteDraft(state.draftBrief.saveDirPath)

    draftRepository.saveDraft(folderUUID, state.draftBrief.saveDirPath, true)

    setState {
        copy(exitDirectlyRequest = Success(Unit))
    }
}
