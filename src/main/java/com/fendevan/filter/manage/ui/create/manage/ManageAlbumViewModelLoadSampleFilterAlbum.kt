/*
 * Looks up an album group by UUID and, if it exists, writes the group and the given album list
 * into view state in one update; an unknown UUID returns null and leaves state unchanged.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Success
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.create.Album

internal suspend fun ManageAlbumViewModel.loadSampleFilterAlbum(
    albumUUID: String, albums: List<Album>
) = groupDao.queryByUUID(albumUUID)?.let { group ->
    setStateSafe {
        copy(
            filterAlbum = group,
            albumRequest = Success(group),
            albumList = albums,
            albumListRequest = Success(albums),
            editAlbum = albums.firstOrNull {
                // Takes the first album whose category matches the group's, else a fixed "Used"
                // album.
                it.albumCategory == group.category
            } ?: Album("Used", R.drawable.filter_resource_original),
            saveAlbum = group.coverPath
        )
    }
}
