/*
 * Downloads a cloud project, using a DownloadTaskCache-backed factory whose tasks carry a
 * CloudFront cookie header matched to each URL's path prefix. When the project mapping arrives, a
 * project with a ".zip" material downloads that archive at priority 2, fires batch 2, suspends
 * until the archive finishes, then fetches page elements and all elements into the unpacked root.
 * Without a zip it creates a folder beside the mapping file and downloads into it. saveBrief hands
 * the draft brief to batch 4, and setCookies swaps the cookie list used for tasks created later.
 */
package com.fendevan.cloud.component.task

import app.core.MediaApplication
import com.fendevan.common.component.download.DownloadBatchTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.component.download.DownloadTrunk
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.MaterialDetail
import media.FileUtils
import com.fendevan.data.bean.DraftBrief
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import log.Logger
import app.anim.FileNameUtils

internal class CloudProjectDownloadTask(
    private val projectDetail: CloudProjectDetail,
    private var cookies: List<CloudFrontCookie>,
    private val downloadFactory: DownloadTaskCache
) : MultiPageCloudDownloadTask() {

    /**
     * The cache key is FileNameUtils.encode(uniqueId + savePath), so one id saved to two paths
     * gives two distinct tasks.
     */
    override fun createDownloadTask(
        uniqueId: String,
        url: String,
        savePath: String,
        md5: String?
    ): DownloadTask {
        return downloadFactory.getDownloadTaskInDir(
            FileNameUtils.encode(uniqueId + savePath),
            url,
            savePath,
            md5
        ).apply {
            // The header is built from the cookies field at creation time, so a later setCookies
            // does not change tasks already made.
            addHeader(
                "cookie",
                CloudFrontUtils.findCookieParams(
                    CloudFrontUtils.getPathPrefix(url),
                    cookies
                )
            )
        }
    }

    /**
     * Batch 2 is registered only when a zip material exists, matching fireBatchTask(2) in
     * createProjectDirectory; batch 4 is always registered so saveBrief can update it.
     */
    override fun setBatchTasks(batchTasks: MutableList<DownloadTrunk>) {
        if (cloudProject.materialList?.firstOrNull {
                it.download_url.endsWith(".zip")
            } != null) {
            batchTasks.apply {
                add(DownloadBatchTask(2, 5))
                add(DraftThumbnailTask(4, 10))
            }
        } else {
            batchTasks.apply {
                add(DraftThumbnailTask(4, 10))
            }
        }

        registerBatchTasks(batchTasks)
    }

    // Downloads the project's zip material, then the page elements into the unpacked directory.
    private suspend fun createProjectDirectory(it: MaterialDetail, projectMapping: ProjectMapping) {
        var projectName = it.download_url.split("/").last().replace(".zip", "")

        val directoryPath = FileUtils.getVnTCloudDownloadRootPath(
            MediaApplication.getApplication(),
            cloudProject.unique_id
        )
        val task = downloadFactory.getOrCreateTaskByKey(
            it.unique_id,
            it.download_url,
            directoryPath,
            projectName,
            "",
            "",
            it.file_md5,
            ""
        ).apply {
            addHeader(
                "cookie",
                CloudFrontUtils.findCookieParams(
                    CloudFrontUtils.getPathPrefix(it.download_url),
                    cookies
                )
            )
        }

        // Suspends until a callback resumes it; each callback checks cont.isActive so a late
        // callback after cancellation or an earlier resume does not resume twice.
        suspendCancellableCoroutine<Unit> { cont ->
            addDownloadTask(
                id = task!!,
                priority = 2,
                callback = object : DownloadTask.DownloadListener2 {

                    override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                        Logger.debug("download project_directory url:$id==>>progress:$progress")
                    }

                    override fun onCompleted(id: String, filePath: String?) {
                        Logger.debug("download project_directory url:$id==>>filePath:$filePath")
                        if (cont.isActive) {
                            if (filePath == null) {
                                cont.resumeWithException(NullPointerException("File path is null"))
                            } else if (filePath.last() == File.separatorChar) {
                                // A finished directory download reports its path with a trailing separator.
                                this@CloudProjectDownloadTask.setRootPath(filePath.substring(0, filePath.length - 1))
                                // For example, "/root/proj/" is stored as root path "/root/proj".
                                cont.resume(Unit)
                            } else {
                                cont.resumeWithException(IllegalStateException("Invalid file path"))
                            }
                        }
                    }

                    override fun onError(id: String, e: Throwable) {
                        Logger.debug("download project_directory url:$id==>>e:$e")
                        if (cont.isActive) {
                            cont.resumeWithException(e)
                            // The error is thrown to the suspended caller and also passed to
                            // handleError.
                            this@CloudProjectDownloadTask.handleError(id, e)
                        }
                    }

                }
            )
            // Cancelling the waiting coroutine releases the download task.
            cont.invokeOnCancellation { task.release() }

            // The batch is fired only after the task is queued and the cancellation handler is
            // set.
            fireBatchTask(2)
        }

        // Reached only after a successful resume; a null or non-directory path throws before any
        // element download.
        val rootPath = getRootPath2()
        downPageElements(rootPath)
        downloadAllElements(rootPath, projectMapping)
    }

    override fun getRootPath(): String {
        return FileUtils.getVnTCloudDownloadRootPath(MediaApplication.getApplication(), cloudProject.unique_id)
    }

    override suspend fun fetchProjectDetail(): CloudProjectDetail {
        return projectDetail
    }

    override suspend fun projectMappingDownloaded(
        filePath: String?,
        projectMapping: ProjectMapping
    ) {
        // Only the first zip material is used; any further zip materials are ignored.
        cloudProject.materialList?.firstOrNull { it -> it.download_url.endsWith(".zip") }?.let {
            createProjectDirectory(it, projectMapping)
        } ?: run {
            filePath?.let {
                // If filePath is null nothing is downloaded, and a path with no parent returns
                // early. Example: "/d/proj/map.json" gives parent "/d/proj" and newPath
                // "/d/proj/proj".
                val parentPath = File(filePath).parent ?: return
                val newPath = parentPath + File.separator + File(parentPath).name
                File(newPath).mkdirs()
                downloadIntoDirectory(newPath, projectMapping)
            }
        }
    }

    override suspend fun saveBrief(draftBrief: DraftBrief) {
        // Batch 4 is the thumbnail batch registered in setBatchTasks.
        updateBatchTask(4) {
            it.setSource(draftBrief)
        }
    }

    /**
     * Only tasks created after this call get headers from the new list.
     */
    fun setCookies(cookies: List<CloudFrontCookie>) {
        this.cookies = cookies
    }
}
