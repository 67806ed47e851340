/*
 * Downloads the files of a template that has no cloud project and copies them into the template's
 * local folder. The constructor adds one child task for each non-empty URL: every music
 * externalUrl, the background, and either vntUrl when isPipTemplate is set or the cover video
 * otherwise. startDownload starts the composite. When every child succeeds, onAllTasksSuccess
 * copies the download directory into cacheDir before reporting success.
 */
package com.fendevan.template.component.download

import android.text.TextUtils
import app.core.MediaApplication
import media.FileUtils
import app.permission.Md5Utils
import com.fendevan.common.component.download.CompositeDownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.template.component.repository.model.OnlineTemplate
import java.io.File
import logging.Logger

class TemplateDownloadTask(
    private val template: OnlineTemplate,
    private val downloadFactory: DownloadTaskCache,
) : CompositeDownloadTask(), StartableDownloadTask {

    /**
     * Both directories use template.uuid; they are declared above the init block, which reads
     * downloadDir, because property initializers and init blocks run in source order.
     */
    private val downloadDir: String =
        FileUtils.getDownloadTemplatesDir(MediaApplication.getInstance2()) + File.separator + template.uuid

    private val cacheDir =
        FileUtils.getTemplatesDir(MediaApplication.getInstance2()) + File.separator + template.uuid

    /**
     * Each file is named with the MD5 of its URL plus its extension, so duplicate URLs resolve to
     * the same save path; null or empty URLs are skipped.
     */
    init {
        template.workParam?.music?.forEach { music ->
            music.externalUrl?.let { externalUrl ->
                if (TextUtils.isEmpty(externalUrl)) return@let
                val saveName =
                    Md5Utils.md5OfString(externalUrl) + "." + FileUtils.getFileExtensionFromUrl(
                        externalUrl
                    )
                val savePath = downloadDir + File.separator + saveName
                val task = downloadFactory.getOrCreateTask(externalUrl, savePath, null)
                addTask(task)
            }
        }
        template.background?.let {
            if (TextUtils.isEmpty(it)) return@let
            val saveName = Md5Utils.md5OfString(it) + "." + FileUtils.getFileExtensionFromUrl(it)
            val savePath = downloadDir + File.separator + saveName
            val task = downloadFactory.getOrCreateTask(it, savePath, null)
            addTask(task)
        }
        // Only one of vntUrl and postvideourl is queued, chosen by isPipTemplate.
        if (template.isPipTemplate) {
            template.vntUrl?.let { vntUrl ->
                if (TextUtils.isEmpty(vntUrl)) return@let
                val saveName =
                    Md5Utils.md5OfString(vntUrl) + "." + FileUtils.getFileExtensionFromUrl(vntUrl)
                val savePath = downloadDir + File.separator + saveName
                val task = downloadFactory.getOrCreateTask(vntUrl, savePath, null)
                addTask(task)
            }
        } else {
            template.postvideourl?.let { coverVideoUrl ->
                if (TextUtils.isEmpty(coverVideoUrl)) return@let
                val saveName =
                    Md5Utils.md5OfString(coverVideoUrl) + "." + FileUtils.getFileExtensionFromUrl(
                        coverVideoUrl
                    )
                val savePath = downloadDir + File.separator + saveName
                val task = downloadFactory.getOrCreateTask(coverVideoUrl, savePath, null)
                addTask(task)
            }
        }
    }

    override fun startDownload() {
        start()
    }

    override fun onAllTasksSuccess() {
        // The whole download directory is copied straight into cacheDir, with no Data subfolder.
        val isCopySuccess = FileUtils.copyDirectory(downloadDir, cacheDir)
        Logger.instance.log("downloadSuccess ${Thread.currentThread()} $isCopySuccess")
        if (isCopySuccess) {
            super.onAllTasksSuccess()
        } else {
            // Success reaches the parent only after a complete copy; otherwise the partial cache
            // is deleted and the failure goes through onTaskError.
            FileUtils.deleteRecursivelyByPath(cacheDir)
            onTaskError(id, IllegalStateException("copy failed"))
        }
    }
}
