/*
 * Downloads every asset that a server-provided subtitle style needs, as one composite task.
 * start() checks the subtitle's id and recorded status, then looks up the material locally first
 * and remotely second. It writes the material's meta JSON into a per-md5 folder under the text
 * template directory. It then queues one child download for each image with a cloud path and one
 * font task for each title that names a font. The base class runs those children, and the success
 * and error callbacks record status 3 or 4 in the repository on the main thread before passing on
 * to the base class.
 */
package com.fendevan.flowmaterial.component.download

import app.common.CommonApplication
import app.core.MediaApplication
import app.material.db.MaterialDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import media.FileUtils
import com.fendevan.common.component.download.CompositeDownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

class SubtitleDownloadTask(private val subtitleType: SubtitleType) : CompositeDownloadTask() {

    /**
     * Main.immediate runs the status callbacks on the main thread, and SupervisorJob stops one
     * failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val materialDao: MaterialDao by lazy {
        (MaterialInjector.obtainComponent(MediaApplication.getApplication()) as MaterialComponent).materialDao
    }

    private val materialsRepository: MaterialsRepository by lazy {
        (MaterialInjector.obtainComponent(MediaApplication.getApplication()) as MaterialComponent).materialsRepository
    }

    private val downloadFactory: DownloadTaskCache by lazy {
        CommonApplication.instance.downloadManager
    }

    private val gson = Gson()

    override fun onAllTasksSuccess() {
        scope.launch {
            // 3: downloaded
            SubtitleTypeRepository.updateDownloadStatus(
                subtitleType,
                3
            )
            super.onAllTasksSuccess()
        }
    }

    override fun onTaskError(id: String?, e: Throwable) {
        scope.launch {
            // 4: download failed
            SubtitleTypeRepository.updateDownloadStatus(
                subtitleType,
                4
            )
            super.onTaskError(id, e)
        }
    }

    /**
     * Falls back to the base id when there is no server id, a case that start() rejects.
     */
    override val id: String get() {
        return subtitleType.serverUniqueId ?: super.id
    }

    override fun start() {
        scope.launch(Dispatchers.IO) {

            val uniqueId = subtitleType.serverUniqueId
            // Only server subtitles with a non-empty id can be fetched, and any other subtitle
            // fails at once with nothing queued.
            if (!subtitleType.fromServer() || uniqueId == null || uniqueId.isEmpty()) {
                onTaskError(null, IllegalStateException())
                return@launch
            }
            // Status 3 with its files still present goes straight to success; if the files are
            // gone, the status is reset to 0 and the full download runs again.
            subtitleType.downloadStatus?.let {
                if (it == 3) {
                    if (subtitleType.isFileExists()) {
                        onAllTasksSuccess()
                        return@launch
                    } else {
                        subtitleType.downloadStatus = 0
                    }
                }
            }

            // The local database is tried first and the network only on a miss; a missing material
            // or meta ends in an error.
            var material = materialDao.findById(uniqueId)
            if (material == null) {
                material = materialsRepository.queryMaterial(uniqueId)
            }
            val meta = material?.meta

            if (material == null || meta == null) {
                onTaskError(
                    null,
                    NullPointerException("can not get material info")
                )
                return@launch
            }
            val dir = FileUtils.getTextTemplateDir(MediaApplication.getApplication())

            val savePath = dir + File.separator + subtitleType.md5
            FileUtils.ensureDir(savePath)
            Logger.d("savePath $savePath")

            // Records where the files live: the parent folder is the template dir and the path is
            // the md5 folder name, which together equal savePath.
            subtitleType.parentFolder = dir
            subtitleType.path = subtitleType.md5

            // The parsed copy is used only to find images and titles, and the raw string is
            // written unchanged as meta.json.
            val subtitleMeta = gson.fromJson<Meta>(meta, object : TypeToken<Meta>() {}.type)

            FileUtils.writeTextFileAtomic(
                savePath + File.separator + "meta.json",
                material.meta
            )

            val images = subtitleMeta.images?.filter { !it.cloudPath.isNullOrEmpty() }
            // Fails the whole set if any image path resolves outside savePath (for example
            // "../x.png"), and does so before any child task is added.
            if (images?.any { !isInsideDir(savePath, savePath + File.separator + it.path) } == true) {
                onTaskError(
                    null,
                    IllegalStateException("invalid image path in material meta")
                )
                return@launch
            }
            images?.forEach {
                val task = downloadFactory.getOrCreateTask(
                    it.cloudPath,
                    savePath + File.separator + it.path,
                    null
                )
                this@SubtitleDownloadTask.addTask(task)
            }
            val titles = subtitleMeta.titles
            titles?.forEach {
                val fontPostScriptName = it.fontPostScriptName
                if (!fontPostScriptName.isNullOrEmpty()) {
                    this@SubtitleDownloadTask.addTask(FontDownloadTask(fontPostScriptName))
                }
            }
            // Starts the children only after every image and font task has been added.
            super.start()
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator means that neither the
     * base directory itself nor a sibling such as "abc2" next to "abc" counts as inside.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        val base = File(baseDir).canonicalFile
        val target = File(path).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }
}
