/*
 * Implements the subtitle repository: catalogue queries go straight to the lazily obtained
 * materials repository, while downloads are tracked locally. downloadSubtitle keeps one download
 * task per server id in a bounded cache. It writes progress into DownloadState objects kept per
 * md5, which getSubtitleStatus creates on first request. After each state change, every registered
 * listener is told only that something changed, and must read getSubtitleStatus for the details.
 */
package com.fendevan.flowmaterial.component.service

import androidx.collection.LruCache
import androidx.compose.runtime.internal.StabilityInferred
import app.core.MediaApplication
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.core.subtitle.SubtitleCallback
import com.fendevan.core.subtitle.SubtitleRepository
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.flowmaterial.component.download.SubtitleDownloadTask
import app.materials.di.MaterialInjector
import kotlinx.coroutines.flow.Flow
import app.util.ObserverSet
import app.download.state.DownloadState

@Service(function = SubtitleRepository::class, cache = 2)
@StabilityInferred(parameters = 0)
class SubtitleServiceImpl : SubtitleRepository {

    /**
     * Holds at most 10 tasks. Once a task is evicted, removeSubtitle and restoreSubtitle can no
     * longer reach it, and a later download for that id builds a new task.
     */
    private val downloadTaskCache = LruCache<String, SubtitleDownloadTask>(10)
    /**
     * Keyed by md5, not by the server id used for tasks, and entries are never removed.
     */
    private val downloadStatusMap = mutableMapOf<String, DownloadState>()
    private val subtitleCallbacks = ObserverSet<SubtitleCallback>()
    private val materialsRepository by lazy {
        MaterialInjector.obtainComponent(MediaApplication.getApplication()).materialsRepository
    }

    override suspend fun getSubtitlesByCategory(
        subtitleTypeCategory: SubtitleTypeCategory?,
        pageNum: Int,
        pageSize: Int
    ): Flow<List<SubtitleType>?> {
        return materialsRepository.getSubtitlesByCategory(subtitleTypeCategory, pageNum, pageSize)
    }

    override fun removeSubtitle(id: String) {
        downloadTaskCache[id]?.let {
            it.pause()
        }
    }

    override fun restoreSubtitle(id: String) {
        downloadTaskCache[id]?.let {
            it.release()
        }
    }

    override fun addListener(callback: SubtitleCallback) {
        subtitleCallbacks.add(callback)
    }

    override fun removeListener(callback: SubtitleCallback) {
        subtitleCallbacks.remove(callback)
    }

    override fun downloadSubtitle(subtitleType: SubtitleType, onCompleted: () -> Unit): String? {
        // Without a server id, no task is created and null is returned; otherwise this id is the
        // return value.
        val key = subtitleType.serverUniqueId ?: return null
        val task = downloadTaskCache[key] ?: SubtitleDownloadTask(subtitleType).also {
            downloadTaskCache.put(key, it)
        }
        // Listeners are notified of state 2 before the task starts, so they see the change even
        // before any progress callback arrives.
        getSubtitleStatus(subtitleType).setState(2)
        subtitleCallbacks.forEach(SubtitleCallbackInvoker)
        task.setDownloadListener(object : DownloadTask.DownloadListener2 {

            override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                getSubtitleStatus(subtitleType).let {
                    it.setState(2)
                    it.setProgress(progress)
                }
                subtitleCallbacks.forEach(SubtitleCallbackInvoker)
            }

            override fun onError(id: String, e: Throwable) {
                getSubtitleStatus(subtitleType).setState(4)
                subtitleCallbacks.forEach(SubtitleCallbackInvoker)
            }

            override fun onCompleted(id: String, filePath: String?) {
                getSubtitleStatus(subtitleType).setState(3)
                // The caller's lambda runs before listeners hear of state 3.
                onCompleted.invoke()
                subtitleCallbacks.forEach(SubtitleCallbackInvoker)
            }
        })
        task.start()
        return key
    }

    override fun observeSubtitlesByCategory(): Flow<Map<SubtitleTypeCategory, List<SubtitleType>?>?> {
        return materialsRepository.observeSubtitleTypeCategoryAndFirstPageChildren()
    }

    override fun getSubtitleStatus(subtitleType: SubtitleType): DownloadState {
        // The first call seeds the state from the bean's downloadStatus, or 0 if that is null, and
        // stores it. Later calls return that same object, which the download listener mutates.
        return downloadStatusMap[subtitleType.md5] ?: DownloadState(
            subtitleType.downloadStatus ?: 0,
            0
        ).also { downloadStatusMap[subtitleType.md5] = it }
    }
}
