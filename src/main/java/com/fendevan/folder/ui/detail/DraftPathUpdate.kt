/*
 * Reducer that marks the import request as succeeded, wrapping the given path in a DraftPath.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Success

internal class DraftPathUpdate(private val path: String) : (FolderDetailState) -> FolderDetailState {
    override fun invoke(state: FolderDetailState): FolderDetailState = state.copy(importRequest = Success(DraftPath(path)))
}
