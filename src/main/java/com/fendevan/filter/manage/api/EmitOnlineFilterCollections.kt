/*
 * Emits the filter collection list into a flow: first a non-empty cached copy when fetchCache is
 * set, then the network result, which also replaces the cached copy.
 */
package com.fendevan.filter.manage.api

import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.ui.rxcache.RxCache

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<FilterCollection>>.emitOnlineFilterCollections(
        fetchCache: Boolean,
        onlyUseCache: Boolean,
        repository: FilterRepository
) {
    val cacheKey = "FILTER_COLLECTIONS_CACHE"

    // A cached, non-empty list is emitted before the network result.
    if (fetchCache) {
        val cacheData = RxCache.instance
                .get<List<FilterCollection>>(cacheKey, FilterCollectionListTypeToken().type)
        if (cacheData?.data?.isNotEmpty() == true)
            emit(cacheData.data)
    }

    // With onlyUseCache or no network, the collector gets at most the cached list, possibly
    // nothing.
    if (onlyUseCache || !repository.isNetworkAvailable())
        return

    val service = repository.filterApi
    val response = service.getOnlineFilterCollections()
    // A failed response throws to the flow's collector; a successful one with null data emits
    // nothing.
    if (!response.isSuccess()) throw RetrofitResponseException(response.code, response.msg)
    response.data?.let {
        RxCache.instance.put(cacheKey, it)
        emit(it)
    }
}
