/*
 * Marks the import request as failed with a FileNotSupportException and leaves every other state
 * field unchanged.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Fail

internal object FileNotSupportedUpdateAlt : (FolderDetailState) -> FolderDetailState {
    override fun invoke(state: FolderDetailState): FolderDetailState =
        state.copy(importRequest = Fail(FileNotSupportException()))
}
