/*
 * Immutable Mavericks state holding the loaded filter groups, the async status of the request that
 * fetches them, a string-to-int map and an update flag.
 */
package com.fendevan.filter.manage.ui.album

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.FilterGroup

data class FilterAlbumViewState(
    val filterAlbums: List<FilterGroup> = emptyList(),
    val filterAlbumsRequest: Async<List<FilterGroup>> = Uninitialized,
    val filterRelationshipMap: HashMap<String, Int> = HashMap(),
    val update: Boolean = false
) :
    MavericksState
