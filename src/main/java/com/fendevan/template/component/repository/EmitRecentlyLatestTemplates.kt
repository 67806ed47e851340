/*
 * Emits online templates as triples of list, last-page flag and count, possibly twice: first a
 * cached page, then the network result. Both steps share one cache tag built from the creation
 * types. A nonempty remote first page overwrites that cache for the next call.
 */
package com.fendevan.template.component.repository

import com.fendevan.data.project.ProjectDataAdapter
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

private suspend fun FlowCollector<Triple<List<OnlineTemplate>, Boolean, Int>>.emitRecentlyLatestTemplates(
  creationTypes: List<Int>, fetchCache: Boolean, pageNum: Int, repository: TemplateRepository, pageSize: Int
) {
  val creationTypesJoin: String = creationTypes.joinToString(",")
  // For creation types [1, 2] the tag becomes "TemplateRecentlyLatest_1,2".
  val tag = String.format("TemplateRecentlyLatest_%s", creationTypesJoin)
  // Only page 1 reads the cache; a cached emission reports false for last page and the list size
  // as count.
  if (fetchCache && pageNum == 1) {
    RxCache.getInstance().load<List<OnlineTemplate>>(tag, OnlineTemplateListTypeToken().type)?.let {
      val list = it.data
      if (!list.isNullOrEmpty()) {
        Logger.info("use local cache")
        emit(Triple(list, false, list.size))
      }
    }
  }
  val onlineTemplateList = repository.templateApi.getRecentlyLatestTemplateList(pageNum, pageSize, creationTypesJoin,
    "1,2,3,4,5", ProjectDataAdapter.CURRENT_VERSION,
    repository.isInternalBuild()).let {
    // A failed response throws after any cached page has already been emitted, so collectors may
    // see cached data and then the error.
    if (!it.isSuccess) throw RetrofitResponseException(it.code, it.msg)
    it.data
  }
  onlineTemplateList?.let {
    it.list?.let { list ->
      if (list.isNotEmpty() && pageNum == 1) {
        // Later pages are never cached, so the cache always holds a first page.
        RxCache.getInstance().save(tag, list)
      }
    }
    Logger.info("use remote data")
    emit(Triple(it.list ?: listOf(), it.pageInfo.isLastPage, it.pageInfo.count))
  }
}
