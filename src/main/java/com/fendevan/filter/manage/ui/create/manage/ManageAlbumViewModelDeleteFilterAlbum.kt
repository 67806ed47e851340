/*
 * Deletes the album held in the view state, with all of its filters, on the IO dispatcher. It then
 * flags the state so that the screen treats the album as gone.
 */
package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageAlbumViewModel.deleteFilterAlbum(state: ManageAlbumViewState) {
    withContext(Dispatchers.IO) {
        deleteFilterAlbumItems(state)
    }
}

internal suspend fun ManageAlbumViewModel.deleteFilterAlbumItems(state: ManageAlbumViewState) {
    // With no album loaded, nothing is deleted and the state is left unchanged.
    val albumBean = state.filterAlbum ?: return
    albumBean.filterList.forEach { filter ->
        relationshipDao.deleteFilterRelationship(albumBean.groupUUID, filter.filterUUID)
        // Favorites are cleared only for filters that are not online.
        if (!filter.isOnline) {
            favoriteDao.deleteFavoriteFilter(filter.filterUUID)
        }
        filterDao.deleteFilter(filter.filterUUID)
    }
    groupDao.deleteByUUID(albumBean.groupUUID)
    updateState { copy(isBackPressHandled = true, isAlbumDeleted = true) }
}
