/*
 * Resolves a subtitle template by md5 and downloads its files as one composite task. start runs on
 * the IO dispatcher. It checks the cached SubtitleType record, then looks up the material in the
 * local database and then on the server. It stores a record, writes meta.json and queues one child
 * task per image and per font before handing off to the parent start. The success and error
 * callbacks move to the main scope, set the record's status to 3 or 4, then forward to the parent;
 * subtitleType is the state they share with start.
 */
package com.fendevan.flowmaterial.component.download

import com.fendevan.common.component.download.CompositeDownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.google.gson.Gson
import app.common.CommonApplication
import app.core.MediaApplication
import app.material.db.MaterialDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import media.FileUtils

internal class SubtitleByMd5DownloadTask(private val md5: String) : CompositeDownloadTask() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and main-dispatched
     * callbacks run inline when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Null until start loads or creates it, so a callback arriving earlier skips the status
     * update.
     */
    private var subtitleType: SubtitleType? = null

    /**
     * Lazy, so the component is looked up only when start gets past the cached-record checks.
     */
    private val materialDaoLazy = lazy {
        (MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent)
            .materialDao
    }

    private val materialsRepositoryLazy = lazy {
        (MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent)
            .materialsRepository
    }

    private val downloadFactoryLazy = lazy {
        CommonApplication.instance.downloadManager
    }

    private val gson = Gson()

    /**
     * The status is written before the parent is told, and a null record only forwards the
     * callback.
     */
    override fun onAllTasksSuccess() {
        scope.launch {
            subtitleType?.let {
                SubtitleTypeRepository.updateDownloadStatus(it, 3)
            }
            super.onAllTasksSuccess()
        }
    }

    /**
     * Same order as on success, with status 4; a null id is passed through unchanged.
     */
    override fun onTaskError(id: String?, e: Throwable) {
        scope.launch {
            subtitleType?.let {
                SubtitleTypeRepository.updateDownloadStatus(it, 4)
            }
            super.onTaskError(id, e)
        }
    }

    /**
     * Always the constructor md5, even when the record's md5 is later taken from material.fileMd5.
     */
    override val id: String get() = md5

    override fun start() {
        scope.launch(Dispatchers.IO) {
            // 先查看本地 SubtitleType 缓存
            subtitleType = SubtitleTypeRepository.getSubtitleTypeByMd5(md5)
            // Only an explicit false ends early; a missing record (null) falls through to the
            // lookups.
            if (subtitleType?.fromServer() == false) {
                // 本地字幕直接返回
                onAllTasksSuccess()
                return@launch
            }
            // A status-3 record whose files are gone is reset to 0 and downloaded again; the
            // comparison succeeding implies the record is non-null.
            if (subtitleType?.downloadStatus == 3) {
                if (subtitleType?.isFileExists() == true) {
                    onAllTasksSuccess()
                    return@launch
                }
                subtitleType!!.downloadStatus = 0
            }

            // 查看 MaterialDao
            var material = getMaterialDao().findByMd5(md5)
            // 查看 server
            if (material == null) {
                // The server is queried only when the local database has no row for this md5.
                material = getMaterialsRepository().queryMaterialByMd5(md5)
            }
            val metaStr = material?.meta

            // A missing material and a material without meta report the same kind of error, and no
            // child tasks are queued.
            if (material == null || metaStr == null) {
                onTaskError(null, NullPointerException("can not get material info"))
                return@launch
            }

            // 记录 SubtitleType
            if (subtitleType == null) {
                subtitleType = SubtitleType(type = 99998, resourceType = 3).apply {
                    // Reports an error if the material has no fileMd5. The save folder is named
                    // from this value, not from the md5 argument.
                    this.md5 = material.fileMd5 ?: run {
                        onTaskError(null, NullPointerException("material has no fileMd5"))
                        return@launch
                    }
                    preview = material.downloadUrl
                    previewWidth = material.width
                    previewHeight = material.height
                    price = material.price
                    serverUniqueId = material.uniqueId
                    meta = material.meta
                    downloadStatus = 0
                }
                // Persisted before any download, so the later status updates apply to a stored
                // record.
                SubtitleTypeRepository.addSubtitleType(subtitleType!!)
            }

            // 确认下载地址
            val parentDir = FileUtils.getTextTemplateDir(MediaApplication.getInstance2())
            val sep = File.separator
            // For example, parentDir "/t" and md5 "ab" give "/t/ab".
            val savePath = "$parentDir$sep${subtitleType!!.md5}"
            FileUtils.ensureDir(savePath)
            Logger.log("savePath $savePath")

            // 记录下路径 不带文件 name
            subtitleType!!.parentFolder = parentDir
            // Only the folder name is stored as path; the base directory lives in parentFolder.
            subtitleType!!.path = subtitleType!!.md5

            // 解析 meta
            val meta: Meta? = try {
                // A parse exception is reported as a task error and ends start without queuing
                // children.
                gson.fromJson<Meta>(metaStr, MetaTypeToken().type)
            } catch (e: Exception) {
                onTaskError(null, e)
                return@launch
            }
            // Gson returns null rather than throwing for empty input, so this covers that case
            // separately.
            if (meta == null) {
                onTaskError(null, NullPointerException("can not parse material meta"))
                return@launch
            }
            // Writes the raw meta string, not a re-serialized Meta.
            FileUtils.writeTextFileAtomic("$savePath${sep}meta.json", material.meta)

            // 下载图片
            val images = meta.images?.filter { !it.cloudPath.isNullOrEmpty() }.orEmpty()
            for (element in images) {
                val imagePath = savePath + File.separator + element.path
                // Skips entries that resolve outside savePath; with savePath "/t/ab", the path
                // "../cd/x.png" resolves to "/t/cd/x.png" and is dropped.
                if (!isInsideDir(savePath, imagePath)) {
                    Logger.log("skip image path ${element.path}")
                    continue
                }
                val downloadTask = getDownloadFactory().getOrCreateTask(
                    element.cloudPath,
                    imagePath,
                    null
                )
                addTask(downloadTask)
            }

            // 下载字体
            meta.titles?.forEach { t ->
                t.fontPostScriptName?.let { fontPostScriptName ->
                    if (fontPostScriptName.isNotEmpty()) {
                        // A font name repeated across titles is passed to addTask once per title.
                        addTask(FontDownloadTask(fontPostScriptName))
                    }
                }
            }

            // Called only after every child has been added.
            super.start()
        }
    }

    /**
     * Appending the separator rejects a sibling such as "/t/abc" for base "/t/ab", and the
     * directory itself returns false.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalFile.path
        val target = File(path).canonicalFile.path
        return target.startsWith(base + File.separator)
    }

    private fun getDownloadFactory(): DownloadTaskCache {
        return downloadFactoryLazy.value
    }

    private fun getMaterialDao(): MaterialDao {
        return materialDaoLazy.value
    }

    private fun getMaterialsRepository(): MaterialsRepository {
        return materialsRepositoryLazy.value
    }
}
