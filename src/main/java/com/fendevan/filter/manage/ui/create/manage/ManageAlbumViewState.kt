/*
 * Immutable MvRx state for the album management screen, holding the loaded filter group, the album
 * list and selection, edit, finish and delete flags, the cover path, and the import and share
 * request results.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.create.Album

/**
 * Every field has a default, so a new state needs no arguments; each Async request starts
 * Uninitialized, and the selection starts as "Used" with the original filter drawable.
 */
data class ManageAlbumViewState(
    val filterAlbum: FilterGroup? = null,
    val filterAlbumRequest: Async<FilterGroup> = Uninitialized,
    val update: Boolean = false,
    val albumResList: List<Album> = emptyList(),
    val albumResListRequest: Async<List<Album>> = Uninitialized,
    val selectAlbum: Album = Album("Used", R.drawable.filter_resource_original),
    val canEditAlbum: Boolean = false,
    val needFinish: Boolean = false,
    val needDelete: Boolean = false,
    val albumCoverPath: String = "",
    val importFilterRequest: Async<Int> = Uninitialized,
    val shareRequest: Async<List<String>> = Uninitialized
) : MvRxState
