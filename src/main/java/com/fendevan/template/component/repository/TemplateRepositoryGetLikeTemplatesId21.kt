/*
 * Replaces stored liked templates with the remote response. If creationType is non-null and
 * non-zero, only its rows are deleted; otherwise every row is. The response list is then inserted.
 * Deletion always happens first, so a null payload or list leaves the table cleared and returns
 * null. An empty list inserts nothing.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.vlog.base.models.ApiResponse
import com.ui.rxcache.RxCache

internal class TemplateRepositoryGetLikeTemplatesId21(private val creationType: Int?,private val repository: TemplateRepository,private val cacheResult: RxCache.CacheResult<ApiResponse<LikeTemplatesId>>) {
    suspend fun fetch(): Any? {
        if (creationType != null && creationType != 0) {
            repository.likeTemplateDao.deleteByCreationType(creationType)
        } else {
            repository.likeTemplateDao.deleteAll()
        }
        val likeTemplate = cacheResult.data.data()
        val likeTemplates = likeTemplate?.list ?: return null
        if (likeTemplates.isNotEmpty()) {
            repository.likeTemplateDao.insertAll(likeTemplates)
        }
        return Unit
    }
}
