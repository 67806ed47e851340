/*
 * Reducer that sets importRequest to Loading and leaves draftListRequest and every other field
 * unchanged.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Loading

internal object ImportRequestLoading : (FolderDetailState) -> FolderDetailState {
    override fun invoke(currentState: FolderDetailState): FolderDetailState {
        return currentState.copy(
            importRequest = Loading()
        )
    }
}
