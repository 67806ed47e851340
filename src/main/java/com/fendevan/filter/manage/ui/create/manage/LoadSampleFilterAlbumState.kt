package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.q1_2
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.create.Album

// loadSampleFilterAlbum -> setState reducer
internal final class LoadSampleFilterAlbumState(private val group: FilterGroup, private val albums: List<Album>, private val selectAlbum: Album?) : (ManageAlbumState) -> ManageAlbumState {
    public final override fun invoke(state: ManageAlbumState): ManageAlbumState {
        // The plain fields and their q1_2-wrapped copies are set in one update so both stay in
        // step. With no matching album, selection falls back to Used.
        return state.copy(
            filterAlbum = group,

            filterAlbumAsync = q1_2(
                group
            ),

            albums = albums,

            albumList = q1_2(
                albums
            ),

            albumSelected = selectAlbum
                // default is Used
                ?: Album("Used", albumRes = R.drawable.filter_resource_original),

            // ui will render this cover
            coverUrl = group.coverPath
        )
    }

}
