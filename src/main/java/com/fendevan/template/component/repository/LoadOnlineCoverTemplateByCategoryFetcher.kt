/*
 * Requests one page of online templates for a creation type and category from the template API. It
 * stores the returned list through the online template DAO and then emits it. A failed response
 * throws RetrofitResponseException with the response code and message instead of emitting.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class LoadOnlineCoverTemplateByCategoryFetcher(
        private val repository: TemplateRepository,
        private val pageNum: Int,
        private val pageSize: Int,
        private val creationType: Int,
        private val categoryId: String
) : suspend (FlowCollector<List<OnlineTemplate>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<OnlineTemplate>>) {

        Logger.d("=====Template form net>")
        val result = repository.templateApi.getTemplatesByCategoryV2(
                pageNum,
                pageSize,
                creationType,
                categoryId,
                "1,2,3",
                124,
                repository.isInternalBuild()
        )
        if (result.isSuccess()) {
            // Null data becomes an empty list, so a successful response always emits exactly once.
            val list = result.data?.list ?: emptyList()
            // Storing happens before emitting, so the insert call has returned by the time
            // collectors receive the list.
            repository.onlineTemplateDao.insertAll(list)
            collector.emit(list)
        } else {
            throw RetrofitResponseException(result.code, result.msg)
        }
    }
}
