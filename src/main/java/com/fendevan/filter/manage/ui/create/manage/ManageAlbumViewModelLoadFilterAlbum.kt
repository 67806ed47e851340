/*
 * Loads one album by UUID and re-derives its filter list each time the filter table emits,
 * narrowing all filters to those linked to the album.
 */
package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ManageAlbumViewModel.loadFilterAlbum(albumUUID: String, state: ManageAlbumViewState) {
    //加载相册
    val filterGroup = groupDao.queryByUUID(albumUUID)
    //加载所有样式，随之更新自定义相册内的效果
    val allFilterFlow = filterDao.loadAllFilterByUpdateTime().distinctUntilChanged()
    val filterAlbumFlow = allFilterFlow.map { filterList ->
        filterGroup?.let { group ->
            val relationships = relationshipDao.queryFilterByAlbumUUID(group.groupUUID)
            val relationUUID = relationships.map { relationship -> relationship.filterUUID }
            // Each emission replaces the list on the same group object that filterAlbum holds.
            group.filterList = filterList
                .filter { filter -> relationUUID.contains(filter.filterUUID) }
        }
        filterGroup
    }
    execute(filterAlbumFlow) {
        // Only the Used, Custom and Download categories stay editable, and a missing album is not
        // read-only.
        val readOnly = filterGroup != null &&
                filterGroup.category != "Used" &&
                filterGroup.category != "Custom" &&
                filterGroup.category != "Download"
        copy(
            filterAlbum = filterGroup,
            filterAlbumAsync = it,
            importFilter = !state.isUpdate,
            isReadOnly = readOnly
        )
    }
}
