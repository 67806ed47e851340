/*
 * Maps an RxCache result of liked-template ids to its payload. When the result came from the
 * remote source, it first rewrites the local liked-template table, blocking the calling thread
 * with runBlocking until that finishes. Cached results are returned without touching the table.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.vlog.base.models.ApiResponse
import com.ui.rxcache.RxCache
import com.ui.rxcache.data.ResultFrom
import kotlinx.coroutines.runBlocking

internal class TemplateRepositoryGetLikeTemplatesId2(private val creationType: Int?, private val repository: TemplateRepository) : Function1<RxCache.CacheResult<ApiResponse<LikeTemplatesId>>, LikeTemplatesId?> {
    override fun invoke(cacheResult: RxCache.CacheResult<ApiResponse<LikeTemplatesId>>): LikeTemplatesId? {
        if (cacheResult.from === ResultFrom.Remote) {
            runBlocking { TemplateRepositoryGetLikeTemplatesId21(creationType, repository, cacheResult).fetch() }
        }
        return cacheResult.data.data()
    }
}
