package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.filter.manage.ui.create.Album

// onAlbumSelected -> setState reducer
internal final class OnAlbumSelectedState(private val album: Album) : (ManageAlbumViewState) -> ManageAlbumViewState {
    public final override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        // Selecting an album clears albumCoverPath, dropping the group cover set on load.
        return state.copy(
            selectAlbum = album,
            albumCoverPath = ""
        )
    }
}
