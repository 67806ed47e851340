package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.filter.manage.ui.create.Album

// onAlbumSelected -> setState reducer
internal final class OnAlbumSelectedState(private val album: Album) : (ManageAlbumState) -> ManageAlbumState {
    public final override fun invoke(state: ManageAlbumState): ManageAlbumState {
        // Selecting an album clears coverUrl, dropping the group cover set on load.
        return state.copy(
            albumSelected = album,
            coverUrl = ""
        )
    }
}
