/*
 * Replaces stored liked-template rows with the list from a cached response, clearing all rows or
 * only one creation type first.
 */
package com.fendevan.template.component.repository

import cache.CacheEntry
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.vlog.base.models.ApiResponse

internal suspend fun saveLikeTemplates(
  creationType: Int?,
  repository: TemplateRepository,
  cacheResult: CacheEntry<ApiResponse<LikeTemplatesId>>
) {
  // Null or 0 clears every row; for example, 2 clears only rows of type 2.
  if (creationType == null || creationType == 0) {
    repository.likeTemplateDao.deleteAll()
  } else {
    repository.likeTemplateDao.deleteByCreationType(creationType)
  }
  // Without a list, the deleted rows stay gone and nothing is inserted.
  val list = cacheResult.data.data()?.list ?: return
  if (list.isNotEmpty()) {
    repository.likeTemplateDao.insertAll(list)
  }
}
