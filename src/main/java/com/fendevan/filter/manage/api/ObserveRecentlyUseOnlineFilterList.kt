/*
 * For each emitted id list, emits the online filters the DAO returns for those ids, sorted by a
 * comparator built from the same list.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun Flow<List<String>>.toRecentlyUseOnlineFilterList(
    repository: FilterRepository
): Flow<List<OnlineFilter>> = transform { ids ->
    val filters = repository.onlineFilterDao.getOnlineFiltersByUniqueIds(ids).sortedWith(
        UniqueIdOrderComparator3(ids)
    )
    // The plain list is emitted, with no page info.
    emit(filters)
}
