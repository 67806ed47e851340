/*
 * Stateless reducer that marks the import request as failed with a new FileNotSupportException.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Fail

internal object FileNotSupportedUpdate : (FolderDetailState) -> FolderDetailState {
    override fun invoke(state: FolderDetailState): FolderDetailState = state.copy(importRequest = Fail(FileNotSupportException()))
}
