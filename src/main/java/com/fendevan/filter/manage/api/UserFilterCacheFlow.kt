/*
 * Builds a cold flow that reads one user's cached category entry from RxCache on each collection
 * and emits its data only when it is present.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import account2.AccountChecker

internal fun getUserFilterCacheFlow(userId: Int, userChannel: String): Flow<OnlineFilterCategoryDetail> {
    return flow {
        val key = "FILTER_USER_PAGE_CACHE_" + AccountChecker.appendCode(userId, userChannel)
        // The anonymous TypeToken passes the full generic type the cache needs to read the entry
        // back.
        val cache = RxCache.instance.get<OnlineFilterCategoryDetail>(key, object : TypeToken<OnlineFilterCategoryDetail>() {}.type)
        // A missing entry or one without data completes the flow without emitting.
        if (cache != null && cache.data != null) {
            emit(cache.data)
        }
    }
}
