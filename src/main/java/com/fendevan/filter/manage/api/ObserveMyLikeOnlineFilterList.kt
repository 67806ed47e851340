/*
 * For each emitted list of unique ids, loads the matching online filters through the repository's
 * DAO, sorts them with a comparator built from those ids, and emits them as one final page.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.vlog.base.models.PageInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun Flow<List<String>>.toLikeOnlineFilterCategoryDetail(
    repository: FilterRepository
): Flow<OnlineFilterCategoryDetail> = transform { ids ->
    val filters = repository.onlineFilterDao.getOnlineFiltersByUniqueIds(ids).sortedWith(
        UniqueIdOrderComparator2(ids)
    )
    // count is the number of filters loaded, not the number of ids.
    val pageInfo = PageInfo().also {
        it.is_last_page = true
        it.count = filters.size
    }
    emit(OnlineFilterCategoryDetail(filters, pageInfo))
}
