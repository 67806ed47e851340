package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.vlog.base.models.PageInfo

import kotlinx.coroutines.flow.FlowCollector

// Maps recently used unique ids to a single, last page of filters in the same order.
class RecentlyUseOnlineFilterCollector(
        private val collector: FlowCollector<OnlineFilterCategoryDetail>,
        private val repository: FilterRepository
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        val dao = repository.onlineFilterDao
        // The lookup's order is not relied on. Re-sorting restores the order of value, e.g. ids
        // [c, a] give filters c then a.
        val sorted = dao.getOnlineFiltersByUniqueIds(value).sortedWith(UniqueIdOrderComparator(value))
        val info = PageInfo().apply {
            // Everything is returned in one page, so there is never a next page.
            this.is_last_page = true
            // This can be smaller than value.size when an id has no stored filter.
            this.count = sorted.size
        }
        collector.emit(OnlineFilterCategoryDetail(sorted, info))
    }
}
