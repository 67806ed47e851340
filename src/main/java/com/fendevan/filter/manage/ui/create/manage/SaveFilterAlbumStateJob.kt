/*
 * Saves an edited album by updating its group row with the typed name, current time, selected
 * album's uuid as category and the cover path. When the category differs, each of its filters gets
 * the new category. The check reads the unchanged album from state, so it compares the old
 * category. Finally it sets updateAlbumSuccess.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.FilterGroup

internal suspend fun ManageAlbumViewModel.saveFilterAlbumState(inputText: String, state: ManageAlbumViewState) {
    // With no album in state, both writes are skipped, but success is still set.
    state.filterAlbum?.let { filterAlbum ->
        filterAlbum.copy(
            categoryName = inputText,
            updateDate = System.currentTimeMillis(),
            category = state.selectAlbum.uuid,
            coverPath = state.albumCoverPath
        ).let {
            groupDao.update(it)
        }
    }
    // When the album's category changed, move its filters to the new category
    state.filterAlbum?.takeIf { it.category != state.selectAlbum.uuid }?.let { group ->
        filterDao.queryByGroupId(group.groupUUID).forEach {
            it.copy(
                updateTime = System.currentTimeMillis(),
                category = state.selectAlbum.uuid
            ).also { local ->
                filterDao.update(local)
            }
        }
    }
    setState {
        copy(updateAlbumSuccess = true)
    }
}
