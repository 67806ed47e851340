/*
 * Maps a flow of recently used unique id lists to a flow of filter pages: each upstream list is
 * handed to a RecentlyUseOnlineFilterCollector, which emits one page per list downstream.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyUseOnlineFilterFlow(
        private val upstream: Flow<List<String>>,
        private val repository: FilterRepository
) : Flow<OnlineFilterCategoryDetail> {
    override suspend fun collect(collector: FlowCollector<OnlineFilterCategoryDetail>) {
        upstream.collect(RecentlyUseOnlineFilterCollector(collector, repository))
    }
}
