package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.w0_2
import kotlinx.coroutines.withContext

// onDeleteFromAlbumClick -> invokeSuspend
internal final class DeleteFromAlbumDispatch(
    private val selectedList: List<String>,
    private val model: ManageAlbumViewModel,
    private val state: ManageAlbumState
) {

    public final suspend fun invokeSuspend() {
        // The whole delete, refresh and reload sequence runs under w0_2.a(), not the caller's
        // context.
        withContext(w0_2.a()) {
            DeleteFromAlbumWork(selectedList, model, state).invokeSuspend()
        }
    }

}
