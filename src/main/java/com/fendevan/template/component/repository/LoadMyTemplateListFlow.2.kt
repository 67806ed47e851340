/*
 * Loads one page of the user's creation templates and emits it as a triple of list, total count
 * and last-page flag. When fetchCache is set on page 1, a non-empty cached list is emitted before
 * the API call, so the collector can get two emissions. The network page then replaces that cache.
 */
package com.fendevan.template.component.repository

import com.fendevan.data.project.ProjectDataAdapter
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Triple<List<OnlineTemplate>?, Int, Boolean>>.loadMyTemplateListFlow(
    creationTypes: List<Int>,
    fetchCache: Boolean,
    pageNum: Int,
    repository: TemplateRepository,
    pageSize: Int,
) {
    // The key depends on list order: types [3, 1] give "TemplateCreation_3,1", which is a
    // different entry from [1, 3].
    val cacheKey =
        String.format("TemplateCreation_%s", creationTypes.joinToString(","))
    if (fetchCache && pageNum == 1) {
        // 缓存不存在的时候，返回null
        val cache: List<OnlineTemplate>? =
            RxCache.get().getCache(cacheKey, object : TypeToken<List<OnlineTemplate>>() {}.type)?.data
        cache?.takeIf { it.isNotEmpty() }
            ?.let { emit(Triple(it, it.size, false)) } // 不是最后一页
    }
    val response: ApiResponse<TemplateListResult> = repository.getTemplateApi().getMyCreationTemplateList(
        0,
        pageNum = pageNum,
        pageSize = pageSize,
        types = creationTypes.joinToString(","),
        appVersion = ProjectDataAdapter.CURRENT_VERSION,
        isInternalBuild = repository.isInternalBuild(),
        fileStatus = "1,2,3,4,5"
    )
    // A failed response throws even after a cached page has already been emitted.
    if (!response.isSuccess()) {
        throw RetrofitResponseException(response.code, response.msg)
    }
    // Nothing is emitted when the response carries no data
    val data: TemplateListResult = response.data ?: return
    val list: List<OnlineTemplate>? = data.list
    // Only a non-empty first page overwrites the cache, so an empty result keeps the old entry.
    if (!list.isNullOrEmpty() && pageNum == 1) {
        RxCache.get().putCache(cacheKey, list)
    }
    emit(Triple(list, data.pageInfo.count, data.pageInfo.isLastPage))
}
