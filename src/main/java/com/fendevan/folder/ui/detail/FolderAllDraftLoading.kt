/*
 * State reducer used while a folder's drafts load: it returns a copy with draftListRequest set to
 * Loading and keeps every other field.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Loading

internal object FolderAllDraftLoading : (FolderDetailState) -> FolderDetailState {
    override fun invoke(currentState: FolderDetailState): FolderDetailState {
        return currentState.copy(
            draftListRequest = Loading()
        )
    }
}
