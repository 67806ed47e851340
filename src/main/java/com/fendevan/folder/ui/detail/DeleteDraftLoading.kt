/*
 * State reducer used while deletion runs: it returns a copy with draftListRequest set to Loading
 * and keeps every other field.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Loading

internal object DeleteDraftLoading : (FolderDetailState) -> FolderDetailState {
    override fun invoke(currentState: FolderDetailState): FolderDetailState {
        return currentState.copy(
            draftListRequest = Loading()
        )
    }
}
