/*
 * Looks up the group for albumUUID and, if found, puts it, the albums and a matching album into
 * the view state.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.filter.manage.ui.create.Album

// loadSampleFilterAlbum -> invokeSuspend
internal final class LoadSampleFilterAlbumLoader(
    private val model: ManageAlbumViewModel,
    private val albumUUID: String,
    private val albums: List<Album>,
) {

    public final suspend fun invokeSuspend() {
        val group = model.filterGroupDao.queryByUUID(albumUUID)
        // An unknown UUID leaves state unchanged.
        if(group != null) {
            // select album
            val selectAlbum = albums.firstOrNull {
                it.albumCategory == group.category
            }
            model.updateState(LoadSampleFilterAlbumState(group, albums, selectAlbum = selectAlbum))
        }
    }

}
