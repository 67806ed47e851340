/*
 * Exports, imports and looks up project share configs through a lazily obtained API, keeping the
 * latest config for each uniqueId in a concurrent map. Each time a config from the server is
 * stored, a change event is posted on EventBus. getShareProjectConfig reads that cache first and
 * makes a request only on a miss, while export and import always make a request and overwrite the
 * entry. convertFlow turns a template directory into data directories, and convertDataFlow parses
 * each one, importing the share first when the data's config has a non-blank uniqueId.
 */
package com.fendevan.common.component.service.impl

import android.app.Dialog
import android.content.Context
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.common.ui.project.load.ProjectDismissDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigResponse
import com.fendevan.data.bean.ProjectShareConfigResponseChangedEvent
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.template.component.helper.TemplateParseHelperParseTemplateDataMapFlow
import com.fendevan.template.component.helper.TemplateParseHelperParseTemplateData3MapFlow
import com.fendevan.template.component.helper.templateDataDirFlow
import com.fendevan.data.project.getProjectShareConfigInfo
import kotlinx.coroutines.flow.flow
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import app.common.CommonApplication
import app.core.MediaApplication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

@Service(cache = 2, function = [ProjectShareService::class])
class ProjectShareServiceImpl : ProjectShareService {
    /**
     * Resolved on first use rather than when the service is constructed.
     */
    private val projectShareApi: ProjectShareApi by lazy {
        CommonApplication.getAppComponent(MediaApplication.getApplication())
            .getProjectShareApi()
    }

    /**
     * In the shown code, entries are only added or replaced, never removed.
     */
    private val configCache = ConcurrentHashMap<String, ProjectShareConfigResponse>()

    override suspend fun exportShareProject(uniqueId: String): Flow<ProjectShareConfigResponse> {
        return request { projectShareApi.exportShareProject(uniqueId) }
            .catch { e ->
                if (e is RetrofitResponseException &&
                    (e.code == 302000001 || e.code == 302000002)
                ) {
                    // The share has expired: reset the cached config and notify listeners
                    configCache[uniqueId]?.let { response ->
                        response.copy(leftDurationOfSecond = 0).let {
                            // This is rewritten only if a config is already cached. With no entry,
                            // no event is posted, but ProjectExpiredException is still thrown.
                            configCache[uniqueId] = it
                            EventBus.getDefault().post(ProjectShareConfigResponseChangedEvent(it))
                        }
                    }

                    // For either of the two listed codes, callers see ProjectExpiredException
                    // instead of the Retrofit error.
                    throw ProjectExpiredException()
                } else {
                    throw e
                }
            }
            .map { it.data() ?: throw IllegalStateException() }
            .onEach {
                // The entry is replaced on each successful export, so a later
                // getShareProjectConfig returns it without a request.
                configCache[uniqueId] = it
                EventBus.getDefault().post(ProjectShareConfigResponseChangedEvent(it))
            }
    }

    override fun getProjectExpiredDialog(context: Context): Dialog {
        return ProjectDismissDialog(context)
    }

    /**
     * flatMapConcat collects one data directory's flow fully before starting the next, so drafts
     * keep directory order.
     */
    override suspend fun convertFlow(templateDir: String): Flow<DraftBrief> =
        templateDataDirFlow(templateDir).flatMapConcat { dataDir -> convertDataFlow(dataDir) }

    override suspend fun convertDataFlow(dataDir: String): Flow<DraftBrief> =
        TemplateParseHelperParseTemplateDataMapFlow(
            // The data's share config; one with a uniqueId is checked with the server (an expired share fails).
            flow { emit(getProjectShareConfigInfo(dataDir)) }.flatMapConcat { info ->
                val token = info?.uniqueId
                // A null info or a blank uniqueId skips the server import and passes info through
                // unchanged, even if it is null. A non-blank token means info is non-null, so the
                // !! that follows cannot fail.
                if (token.isNullOrBlank()) flowOf(info)
                else TemplateParseHelperParseTemplateData3MapFlow(importShareProject(token), info!!)
            },
            dataDir
        )

    override suspend fun getShareProjectConfig(uniqueId: String): Flow<ProjectShareConfigResponse> {
        // On a hit, the stored value is returned even if an expired export set its
        // leftDurationOfSecond to 0.
        val cache = configCache[uniqueId]
        return if (cache != null) {
            flowOf(cache)
        } else {
            // On a miss, a response without data is treated as expired, whereas exportShareProject
            // throws IllegalStateException for that case.
            request { projectShareApi.getShareProjectConfig(uniqueId) }
                .map { it.data() ?: throw ProjectExpiredException() }
                .onEach {
                    configCache[uniqueId] = it
                    EventBus.getDefault().post(ProjectShareConfigResponseChangedEvent(it))
                }
        }
    }

    override suspend fun importShareProject(uniqueId: String): Flow<ProjectShareConfigResponse> {
        // This matches the cache-miss path of getShareProjectConfig but always makes a request.
        return request { projectShareApi.importShareProject(uniqueId) }
            .map { it.data() ?: throw ProjectExpiredException() }
            .onEach {
                configCache[uniqueId] = it
                EventBus.getDefault().post(ProjectShareConfigResponseChangedEvent(it))
            }
    }
}
