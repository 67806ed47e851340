package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageAlbumViewModel.deleteFilterAlbum(state: ManageAlbumViewState) =
    withContext(Dispatchers.Default) {
        // With no album loaded, nothing is deleted and the state is left unchanged.
        val group = state.filterAlbum ?: return@withContext
        // Removes every filter of the album and its link before the album itself
        group.filterList.forEach {
            filterDao.deleteFilter(it.filterUUID)
            filterRelationshipDao.deleteFilterRelationship(group.groupUUID, it.filterUUID)
        }
        filterGroupDao.deleteByUUID(group.groupUUID)
        // The state changes only after every delete has finished.
        updateState(DeleteFilterAlbumReducer)
    }
