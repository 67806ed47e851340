/*
 * Implements SubtitleRepository, passing listing queries straight to the materials repository
 * while running subtitle downloads itself. Each download event updates a per-subtitle
 * DownloadState and then calls onChanged on every registered SubtitleCallback. Listeners get no
 * data with that signal and must re-read the state through getDownloadStatus. Tasks are cached by
 * server id in a ten-entry LRU. deleteFile and renameFile do nothing for ids no longer held there.
 */
package com.fendevan.flowmaterial.component.service

import androidx.collection.LruCache
import app.core.MediaApplication
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.download.state.DownloadState
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.flowmaterial.component.download.SubtitleDownloadTask
import com.fendevan.videogenerator.subtitle.SubtitleCallback
import com.fendevan.videogenerator.subtitle.SubtitleRepository
import com.fendevan.vlog.base.ConcurrentSet
import kotlinx.coroutines.flow.Flow

@Service(cache = 2, function = [SubtitleRepository::class])
class SubtitleTypeServiceImpl : SubtitleRepository {
    private val materialsRepository by lazy {
        val component =
            MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        component.materialsRepository
    }

    private val subtitleTaskCache = LruCache<String, SubtitleDownloadTask>(10)
    /**
     * Keyed by subtitle md5, not by the server id the task cache uses; entries are created only by
     * getDownloadStatus.
     */
    private val subtitleStatusMap = mutableMapOf<String, DownloadState>()
    private val callbacks = ConcurrentSet<SubtitleCallback>()

    override fun addListener(callback: SubtitleCallback) {
        callbacks.add(callback)
    }

    override suspend fun getSubtitlesByCategory(
        subtitleTypeCategory: SubtitleTypeCategory,
        pageNum: Int,
        pageSize: Int
    ): Flow<List<SubtitleType>> {
        return materialsRepository.getSubtitlesByCategory(subtitleTypeCategory, pageNum, pageSize)
    }

    override fun getSubtitleFilePath(
        subtitleType: SubtitleType,
        onCompleted: () -> Unit
    ): String? {
        // Without a server id, nothing starts, no state changes and no callbacks fire.
        val id = subtitleType.serverUniqueId
            ?: return null
        // The first call, or a call after eviction, builds a new task; otherwise the cached one is
        // reused.
        var task = subtitleTaskCache[id]
        if (task == null) {
            task = SubtitleDownloadTask(subtitleType)
            subtitleTaskCache.put(id, task)
        }
        // The state is set and listeners are told before start(), so observers see the download as
        // running at once.
        getDownloadStatus(subtitleType).setState(2) // 下载中
        callbacks.forEachItem(ConcurrentSet.ElementConsumer {
            it.onChanged()
        })
        // Each call installs a new listener that captures this call's subtitleType and
        // onCompleted.
        task.setDownloadListener(object : DownloadTask.DownloadListener {
            override fun onError(id: String, error: Throwable) {
                getDownloadStatus(subtitleType).setState(4) // 下载失败
                callbacks.forEachItem(ConcurrentSet.ElementConsumer {
                    it.onChanged()
                })
            }

            override fun onProgress(id: String, progress: Int, bytes: Long) {
                getDownloadStatus(subtitleType).apply {
                    // The state is set to running again on every progress event, not just on the
                    // first one.
                    setState(2)
                    setProgress(progress)
                }
                callbacks.forEachItem(ConcurrentSet.ElementConsumer {
                    it.onChanged()
                })
            }

            override fun onCompleted(id: String, filePath: String?) {
                getDownloadStatus(subtitleType).apply {
                    setState(3) // 下载完成
                }
                // The caller's lambda runs before registered listeners are notified.
                onCompleted.invoke()
                callbacks.forEachItem(ConcurrentSet.ElementConsumer {
                    it.onChanged()
                })
            }
        })
        task.start()
        // The return value is the server id, the same key the task cache uses.
        return id
    }

    override fun deleteFile(id: String) {
        subtitleTaskCache[id]?.release()
    }

    override fun renameFile(id: String) {
        subtitleTaskCache[id]?.pause()
    }

    override fun removeListener(callback: SubtitleCallback) {
        callbacks.remove(callback)
    }

    override fun observeSubtitleTypes(): Flow<Map<SubtitleTypeCategory, List<SubtitleType>>> {
        return materialsRepository.getAllSubtitleTypeCategoryAndFirstPageChildren()
    }

    override fun getDownloadStatus(subtitleType: SubtitleType): DownloadState {
        // The first call seeds the state from subtitleType.downloadStatus, or 0 when that is null.
        // Later calls return the same object whatever the passed subtitleType holds, so setState
        // changes persist.
        return subtitleStatusMap.getOrPut(subtitleType.md5) {
            DownloadState(subtitleType.downloadStatus ?: 0, 0)
        }
    }



}
