/*
 * Emits recently latest templates for the given creation types as triples of list, last-page flag
 * and count. On page 1 with fetchCache set, a non-empty cached list goes out first, flagged as not
 * last and with its size as count, and then the server page follows. Failures, including
 * RetrofitResponseException, are printed and swallowed by catch, so the flow just completes.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import log.Logger

internal fun TemplateRepository.recentlyLatestTemplateListFlow(
    creationTypeArray: Array<Int>,
    fetchCache: Boolean,
    pageNum: Int,
    pageSize: Int
): Flow<Triple<List<OnlineTemplate>, Boolean, Int>> = flow {
    // 拼接成用逗号分隔的创作类型,如 "1,3,4"
    val requestTempIds = creationTypeArray.joinToString(separator = ",")
    // The key depends only on the creation types, so [1,3,4] gives "TemplateRecentlyLatest_1,3,4"
    // and every page size shares that one entry.
    val cacheKey = "TemplateRecentlyLatest_%s".format(requestTempIds)
    if (fetchCache && (pageNum == 1)) {
        val templateCache = RxCache.instance.get<List<OnlineTemplate>>(
            cacheKey,
            OnlineTemplateListType().type
        )
        // 如果本地有缓存的数据,先发射给调用者
        if (templateCache != null && !templateCache.data.isNullOrEmpty()) {
            Logger.info("use local cache")
            emit(Triple(templateCache.data, false, templateCache.data.size))
        }
    }

    val roverResponse = templateApi.getRecentlyLatestTemplateList(
        num = pageNum,
        size = pageSize,
        creationTypes = requestTempIds,
        versions = "1,2,3",
        dataVersion = 124,
        singlePage = false
    )
    if (roverResponse.isSuccess) {
        // A successful response with null data emits nothing.
        roverResponse.data?.let { pageTemplates ->
            val templateDatas = pageTemplates.list
            // Only non-empty first pages are cached, so later pages never overwrite the entry.
            if (!templateDatas.isNullOrEmpty() && pageNum == 1) {
                RxCache.instance.put(cacheKey, templateDatas)
            }
            Logger.info("use remote data")
            emit(Triple(templateDatas ?: emptyList(), pageTemplates.pageInfo.isLastPage, pageTemplates.pageInfo.count))
        }
    } else {
        throw RetrofitResponseException(roverResponse.code, roverResponse.msg)
    }
}.catch { RecentlyLatestTemplateListError(it) }
