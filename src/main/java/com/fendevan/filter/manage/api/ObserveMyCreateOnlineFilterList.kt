/*
 * Wraps each list of online filters emitted by the source flow into a category detail that holds
 * the whole list as a single page.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.vlog.base.models.PageInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal fun Flow<List<OnlineFilter>>.toOnlineFilterCategoryDetail() = map { items ->
    val pageInfo = PageInfo().also {
        // The whole list counts as one page: is_last_page is set and count equals the list size,
        // so three filters give count 3.
        it.is_last_page = true
        it.count = items.size
    }
    OnlineFilterCategoryDetail(items, pageInfo)
}

// Start block of the created-filters flow; it emits nothing.
private suspend fun FlowCollector<OnlineFilterCategoryDetail>.onStartObserveMyCreate() {
}
