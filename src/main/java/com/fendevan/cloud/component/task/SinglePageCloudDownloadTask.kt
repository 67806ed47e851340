/*
 * Downloads a single-page cloud project. processProjectMapping first fetches the config entry with
 * media_type 10016 into the mapping's step path at priority 1, suspending until its listener
 * finishes. It then scans the parsed JSON to queue title templates, fonts and media.
 * downloadAllElements queues the meta file and cover image before the parent's elements, and every
 * relative path must resolve inside the root before anything is queued.
 */
package com.fendevan.cloud.component.task

import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTrunk
import com.google.gson.JsonParser
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import si.Logger

abstract class SinglePageCloudDownloadTask : CloudDownloadTask() {
    // 单页 task 将工程文件下载单独处理
    override fun setBatchTasks(batchTasks: List<DownloadTrunk>) {}

    override suspend fun downloadAllElements(
        rootDir: String,
        projectMapping: ProjectMapping?
    ) {
        // lastOrNull takes the final entry when several share media_type 10015; a null list or no
        // match skips the meta file.
        cloudProject.projectConfigList?.lastOrNull { it.media_type == 10015 }
            ?.apply {
                // A missing mapping or path becomes an empty string, which resolves to the root
                // itself and passes isWithinDir.
                val targetPath = projectMapping?.metaJson?.relativePath.orEmpty()
                if (isWithinDir(rootPath, targetPath)) {
                    enqueueFileDownload(unique_id, rootPath, download_url, targetPath, file_md5)
                }
            }
        val coverPath = projectMapping?.coverJson?.relativePath.orEmpty()
        if (isWithinDir(rootDir, coverPath)) {
            enqueueFileDownload(cloudProject.coverImgUniqueId, rootDir, cloudProject.coverImgUrl, coverPath, null)
        }
        super.downloadAllElements(rootDir, projectMapping)
    }

    /**
     * Canonical paths resolve .. segments; for base /data/p, ../x becomes /data/x and fails, while
     * a/b passes.
     */
    private fun isWithinDir(baseDir: String, relativePath: String): Boolean {
        val base = File(baseDir).canonicalFile
        val target = File(File(baseDir), relativePath).canonicalFile
        // The appended separator stops a sibling such as /data/p2 from matching base /data/p.
        return target == base || target.path.startsWith(base.path + File.separator)
    }

    override suspend fun processProjectMapping(projectMappingPath: String, projectMapping: ProjectMapping?) {
        // Without this entry the method returns before downloadAllElements is reached.
        val config = cloudProject.projectConfigList?.lastOrNull { it.media_type == 10016 }
            ?: return
        val targetPath = projectMapping?.stepJson?.relativePath.orEmpty()
        if (!isWithinDir(rootPath, targetPath)) return
        val file = File(rootPath, targetPath)
        val downloadTask =
            createDownloadTask(config.unique_id, config.download_url, file.absolutePath, config.file_md5)
        // The listener is registered before fireBatchTask starts the batch, so completion cannot
        // be missed.
        val filePath = suspendCancellableCoroutine<String?> { cont ->
            val listener = object : DownloadTask.DownloadListener2 {
                override fun onCompleted(id: String, filePath: String?) {
                    // isActive prevents a second resume, which would throw, and skips resuming
                    // after cancellation.
                    if (cont.isActive) {
                        cont.resume(filePath)
                    }
                }

                override fun onError(id: String, e: Throwable) {
                    Logger.d("download project_mapping url:$id==>>e:${e}")
                    if (cont.isActive) {
                        // The error propagates out of processProjectMapping, while handleError
                        // also reports it under this task's id.
                        cont.resumeWithException(e)
                        handleError(this@SinglePageCloudDownloadTask.id, e)
                    }
                }

                override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                    Logger.d("download project_mapping  ==>>progress:$progress")
                }
            }
            addDownloadTask(downloadTask, priority = 1, listener = listener)
            // Cancelling the waiting coroutine releases the pending download.
            cont.invokeOnCancellation {
                downloadTask.release()
            }
            fireBatchTask(priority = 1)
        }
        // A null path skips parsing but still continues to downloadAllElements.
        if (filePath != null) {
            InputStreamReader(FileInputStream(File(filePath)), Charsets.UTF_8).use { projectMappingJson ->
                // 下载当前 page 使用到的拼字模版图片
                val jsonElement = JsonParser.parseReader(projectMappingJson)
                // All three scans share one parsed tree; use closes the reader afterward.
                enqueueTitleTemplates(jsonElement)
                enqueueFonts(jsonElement)
                enqueueMelsaVexMedia(jsonElement)
            }
        }
        downloadAllElements(rootPath, projectMapping)
    }

}
