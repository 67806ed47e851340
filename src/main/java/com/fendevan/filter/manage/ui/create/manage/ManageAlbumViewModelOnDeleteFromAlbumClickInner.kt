/*
 * Removes each selected filter from the current album and deletes it, then refreshes the shared
 * filter map and reloads the album.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.videogenerator.filter.FilterManager

internal suspend fun ManageAlbumViewModel.onDeleteFromAlbumClickInner(
    selectedList: List<String>, state: ManageAlbumViewState
) {
    selectedList.forEach {uuid ->
        relationshipDao.deleteFilterRelationship(groupUUID = state.filterAlbum!!.groupUUID, filterUUID = uuid)
        val filter = filterDao.queryByUUID(uuid)
        // Favorites are dropped only when the filter is missing or not online.
        if (filter == null || !filter.isOnline) {
            favoriteDao.deleteFavoriteFilter(uuid)
        }
        filterDao.deleteFilter(uuid)
    }
    FilterManager.instance.refreshFilterMap()
    loadFilterAlbum(state.filterAlbum!!.groupUUID)
}
