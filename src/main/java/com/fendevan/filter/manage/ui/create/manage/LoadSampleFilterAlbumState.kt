package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.create.Album

// loadSampleFilterAlbum -> setState reducer
internal final class LoadSampleFilterAlbumState(private val group: FilterGroup, private val albums: List<Album>, private val selectAlbum: Album?) : (ManageAlbumViewState) -> ManageAlbumViewState {
    public final override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        // The plain fields and their Success-wrapped copies are set in one update so both stay in
        // step. With no matching album, selection falls back to Used.
        return state.copy(
            filterAlbum = group,

            filterAlbumRequest = Success(
                group
            ),

            albumResList = albums,

            albumResListRequest = Success(
                albums
            ),

            selectAlbum = selectAlbum
                // default is Used
                ?: Album("Used", albumRes = R.drawable.filter_resource_original),

            // ui will render this cover
            albumCoverPath = group.coverPath
        )
    }

}
