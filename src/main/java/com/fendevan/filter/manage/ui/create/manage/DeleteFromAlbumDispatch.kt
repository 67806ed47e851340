package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// onDeleteFromAlbumClick -> invokeSuspend
internal final class DeleteFromAlbumDispatch(
    private val selectedList: List<String>,
    private val model: ManageAlbumViewModel,
    private val state: ManageAlbumViewState
) {

    public final suspend fun invokeSuspend() {
        // The whole delete, refresh and reload sequence runs under Dispatchers.Default, not the caller's
        // context.
        withContext(Dispatchers.Default) {
            DeleteFromAlbumWork(selectedList, model, state).invokeSuspend()
        }
    }

}
