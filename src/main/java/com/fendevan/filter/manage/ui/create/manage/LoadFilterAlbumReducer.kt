/*
 * Stores the loaded album and its request in the state, and flips update on each call so that
 * every load gives a distinct state.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Async
import com.fendevan.data.bean.filter.FilterGroup

internal class LoadFilterAlbumReducer(private val filterAlbum: FilterGroup?) :
    (ManageAlbumViewState, Async<FilterGroup>) -> ManageAlbumViewState {

    /**
     * A null album also leaves canEditAlbum false.
     */
    override fun invoke(state: ManageAlbumViewState, it: Async<FilterGroup>): ManageAlbumViewState {
        // The "Used" and "Custom" albums cannot be edited
        val canEditAlbum = filterAlbum != null
                && filterAlbum.category != "Used"
                && filterAlbum.category != "Custom"
        return state.copy(
            filterAlbum = filterAlbum,
            filterAlbumRequest = it,
            update = !state.update,
            canEditAlbum = canEditAlbum
        )
    }
}
