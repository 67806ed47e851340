/*
 * Runs LoadFilterAlbumFilterGroup's album load for albumUUID inside withContext, on the context
 * returned by w0_2.a(), and suspends until it finishes.
 */
package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.w0_2
import kotlinx.coroutines.withContext

// loadFilterAlbum -> invokeSuspend
internal final class LoadFilterAlbumDispatch(
    private val model: ManageAlbumViewModel,
    private val albumUUID: String
) {
    public final suspend fun invokeSuspend() {
        withContext(w0_2.a()) {
            LoadFilterAlbumFilterGroup(model, albumUUID).invokeSuspend()
        }
    }

}
