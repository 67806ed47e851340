/*
 * Moves the album save onto the IO dispatcher, suspending the caller until saveFilterAlbumState
 * finishes.
 */
package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageAlbumViewModel.saveFilterAlbumJob(inputText: String, state: ManageAlbumViewState) {
    withContext(Dispatchers.IO) {
        saveFilterAlbumState(inputText, state)
    }
}
