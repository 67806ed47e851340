/*
 * Reducer applied after a folder is created: it replaces draftList with the given drafts and sets
 * draftListRequest to a Success holding that same list.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief

internal class CreateDraftFolderSuccess(
    private val drafts: List<DraftBrief>
) : (FolderDetailState) -> FolderDetailState {
    override fun invoke(currentState: FolderDetailState): FolderDetailState {
        return currentState.copy(
            draftList = drafts,
            draftListRequest = Success(drafts)
        )
    }
}
