/*
 * Deletes each selected filter's album relationship and the filter itself, refreshes
 * FilterManager's filter map, then reloads the album.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.videogenerator.filter.FilterManager

// onDeleteFromAlbumClick -> invokeSuspend
internal final class DeleteFromAlbumWork (
    private val selectedList: List<String>,
    private val model: ManageAlbumViewModel,
    private val state: ManageAlbumViewState
) {

    public final suspend fun invokeSuspend() {
        val groupUUID = state.filterAlbum?.groupUUID
        selectedList.forEach {
            // A null filterAlbum throws here on the first id, and at the reload even when the list
            // is empty.
            model.filterRelationshipDao.deleteFilterRelationship(groupUUID!!, it)
            model.filterDao.deleteFilter(it)
        }
        // refresh filter data after delete filter
        FilterManager.instance.refreshFilterMap()

        model.loadFilterAlbum(
            state.filterAlbum!!.groupUUID
        )
    }

}
