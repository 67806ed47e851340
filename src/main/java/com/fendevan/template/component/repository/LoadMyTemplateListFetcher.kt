/*
 * Fetches one page of creation templates from the template API and emits it as a triple of list,
 * total count and last-page flag. On page 1 with fetchCache set, a non-empty cached list is
 * emitted first and the network result second, so collectors can receive two values. Successful
 * first pages refresh that cache. A failed response throws RetrofitResponseException instead of
 * emitting.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.FlowCollector

class LoadMyTemplateListFetcher(
        private val creationTypes: List<Int>,
        private val fetchCache: Boolean,
        private val pageNum: Int,
        private val repository: TemplateRepository,
        private val pageSize: Int
) : suspend (FlowCollector<Triple<List<OnlineTemplate>?, Int, Boolean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Triple<List<OnlineTemplate>?, Int, Boolean>>) {
        // For creation types [1, 3] the key is "TemplateCreation_1,3", and the same key is used
        // for both reading and writing the cache.
        val key = String.format("TemplateCreation_%s", creationTypes.joinToString(","))
        if (fetchCache && pageNum == 1) {
            val temp: List<OnlineTemplate>? = RxCache.instance.get<List<OnlineTemplate>>(
                key, object : TypeToken<List<OnlineTemplate>>() {}.type
            )?.data
            // The cached emission reports its own size as the count and never marks itself as the
            // last page.
            if (!temp.isNullOrEmpty()) {
                collector.emit(Triple(temp, temp.size, false))
            }
        }

        val result = repository.templateApi.getMyCreationTemplateList(
            0, pageNum, pageSize,
            creationTypes.joinToString(separator = ",")
        )
        if (result.isSuccess()) {
            val listResult = result.data
            // A successful response with null data emits nothing.
            if (listResult != null) {
                val list = listResult.list
                // Only non-empty first pages are cached, so an empty result never overwrites an
                // earlier cached list.
                if (!list.isNullOrEmpty() && pageNum == 1) {
                    RxCache.instance.put(key, list)
                }
                collector.emit(Triple(list, listResult.pageInfo.count, listResult.pageInfo.isLastPage))
            }
        } else {
            throw RetrofitResponseException(result.code, result.msg)
        }
    }
}
