/*
 * Downloads a script-based template as a cloud project and then places it in the local templates
 * folder. The inherited project flow gets the project detail from loadProjectDetail.
 * enqueueAllDownloads then queues this template's cover video and background image ahead of the
 * project's own resources, all inside getDownloadDir. When the download succeeds,
 * onDownloadSuccess copies that directory into a Data folder under the template's uuid directory.
 * startDownload is the entry point exposed through StartableDownloadTask.
 */
package com.fendevan.template.component.download

import android.text.TextUtils
import app.core.MediaApplication
import media.FileUtils
import app.permission.Md5Utils
import com.fendevan.common.component.cloud.ProjectDownloadTask
import com.fendevan.common.component.cloud.ProjectMapping
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.OnlineTemplate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class ScriptTemplateDownloadTask(
    private val template: OnlineTemplate,
    private val repository: TemplateRepository,
    private val downloadFactory: DownloadTaskCache,
) : ProjectDownloadTask(), StartableDownloadTask {

    /**
     * The download directory is keyed by cloudProject.unique_id, while the final copy in
     * onDownloadSuccess is keyed by template.uuid.
     */
    override fun getDownloadDir(): String {
        return FileUtils.getDownloadTemplatesDir(MediaApplication.getInstance2()) + File.separator + cloudProject.unique_id
    }

    override fun loadProjectDetail(
        success: (CloudProjectDetail) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // Fetches on the IO scheduler and calls back on the main thread; a response whose project
        // is null goes to error as a NullPointerException instead of reaching success.
        repository.getTemplateById(template.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val projectDetail = it.project
                if (projectDetail == null) {
                    error.invoke(NullPointerException("project detail is null"))
                } else {
                    success.invoke(projectDetail)
                }

            }, {
                error.invoke(it)
            })
    }

    override fun startDownload() {
        startDownloadProject()
    }

    override suspend fun onDownloadSuccess() {
        withContext(Dispatchers.IO) {
            // The parent's success handling runs first, still on the IO dispatcher, before the
            // copy.
            super.onDownloadSuccess()
            val templateDir =
                FileUtils.getTemplatesDir(MediaApplication.getInstance2()) + File.separator + template.uuid
            FileUtils.copyDirectory(getDownloadDir(), templateDir + File.separator + "Data")
                .let {
                    Logger.instance.log("downloadSuccess $it")
                    if (!it) {
                        // On a failed copy the partly written template directory is removed, so no
                        // incomplete Data folder stays behind, and the error is raised on the main
                        // thread.
                        FileUtils.deleteRecursivelyByPath(templateDir)
                        withContext(Dispatchers.Main) {
                            onBatchError(id, IllegalStateException("copy failed"))
                        }
                    }
                }
        }
    }

    override fun createDownloadTask(
        uniqueId: String,
        url: String,
        savePath: String,
        md5: String?
    ): DownloadTask {
        return downloadFactory.createTask(uniqueId, url, savePath, md5)
    }

    override fun enqueueAllDownloads(rootPath: String, mapping: ProjectMapping?) {
        // project 中没有覆盖的其他资源，列入下载
        template.postvideourl?.let { coverVideoUrl ->
            if (!TextUtils.isEmpty(coverVideoUrl)) {
                // The file name is the MD5 of the URL plus its extension, so a given URL always
                // maps to the same file; for example, a URL ending in .mp4 becomes <md5>.mp4 in
                // the download directory.
                val saveName =
                    Md5Utils.md5OfString(coverVideoUrl) + "." + FileUtils.getFileExtensionFromUrl(
                        coverVideoUrl
                    )
                val saveFilePath = getDownloadDir() + File.separator + saveName
                val task = downloadFactory.getOrCreateTask(coverVideoUrl, saveFilePath, null)
                addDownloadTask(task, 3)
            }
        }
        // Uses the same naming as the cover video, and both extra files are queued before the
        // parent adds the project resources.
        template.background?.let { coverImageUrl ->
            if (!TextUtils.isEmpty(coverImageUrl)) {
                val saveName =
                    Md5Utils.md5OfString(coverImageUrl) + "." + FileUtils.getFileExtensionFromUrl(
                        coverImageUrl
                    )
                val saveFilePath = getDownloadDir() + File.separator + saveName
                val task = downloadFactory.getOrCreateTask(coverImageUrl, saveFilePath, null)
                addDownloadTask(task, 3)
            }
        }
        // 下载 complete 项目资源
        super.enqueueAllDownloads(rootPath, mapping)
    }
}
