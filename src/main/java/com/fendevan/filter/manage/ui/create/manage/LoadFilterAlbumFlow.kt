/*
 * Maps each emitted filter list to the given album, with its filterList narrowed to the filters
 * linked to it; a null album maps to null.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun ManageAlbumViewModel.loadFilterAlbumFlow(
    source: Flow<List<Filter>>, group: FilterGroup?
): Flow<FilterGroup?> {
    return source.map { list ->
        group?.apply {
            // Keeps only the filters linked to this album
            val uuids =
                filterRelationshipDao.queryFilterByAlbumUUID(groupUUID).map { it.filterUUID }
            // The group is changed in place, so every emission returns the same object.
            filterList = list.filter { uuids.contains(it.filterUUID) }
        }
    }
}
