/*
 * Adds or removes a local favorite record for a filter, which must be a Filter or the casts throw.
 * Then, if the filter has a server id that resolves to a stored online filter, it passes the new
 * state to the filter syncer.
 */
package com.fendevan.core.filter

import com.fendevan.data.bean.filter.AbstractFilter
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterFavorite

suspend fun FilterManager.toggleFilterFavorite(isCheck: Boolean, filter: AbstractFilter) {
    if (isCheck) {
        getFilterFavoriteDaoOf()
            .insert(FilterFavorite((filter as Filter).filterUUID, System.currentTimeMillis(), false))
    } else {
        getFilterFavoriteDaoOf().deleteFavoriteFilter((filter as Filter).filterUUID)
    }

    // Filters with no server id stop after the local change.
    if ((filter as Filter).serverFilterId.isEmpty()) return
    val onlineFilter = getOnlineFilterDaoOf().getOnlineFilterByUniqueId((filter as Filter).serverFilterId)
        ?: return
    getFilterSyncerOf().setFavorite(onlineFilter, isCheck)
}
