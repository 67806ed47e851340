/*
 * Emits one page of filters for a collection: a cached page when fetchCache is set, then, when
 * online, the fetched page with its list sorted by OrderBannerComparator.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.ui.rxcache.RxCache

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<OnlineFilterCategoryDetail>.emitOnlineFilterListByCollectionId(
        collectionId: String,
        fetchCache: Boolean,
        repository: FilterRepository,
        pageNum: Int,
        pageSize: Int
) {
    // Each collection id gets its own key, e.g. id 42 gives a key ending in CACHE42.
    val cacheKey = "FILTER_COLLECTIONS_WITH_COLLECT_ID_CACHE$collectionId"

    if (fetchCache) {
        val cacheData = RxCache.instance
                .get<OnlineFilterCategoryDetail>(cacheKey, CollectionFilterListTypeToken().type)
        // Unlike the collection list, a cached entry is emitted even if its list is empty.
        if (cacheData != null)
            emit(cacheData.data)
    }

    // Offline, only the cached page, if any, reaches the collector.
    if (!repository.isNetworkAvailable())
        return

    val service = repository.filterApi
    val response = service.getOnlineFilterListByCollectionId(collectionId, pageNum, pageSize)
    if (!response.isSuccess()) throw RetrofitResponseException(response.code, response.msg)
    response.data?.let {
        // copy swaps in the sorted list and keeps the other fields of the response data.
        val handle = it.copy(list = it.list.sortedWith(OrderBannerComparator()))
        // Only the first page is cached.
        if(pageNum == 1)   RxCache.instance.put(cacheKey, handle)
        emit(handle)
    }
}
