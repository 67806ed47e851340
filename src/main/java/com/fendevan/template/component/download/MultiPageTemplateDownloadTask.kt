/*
 * Downloads an online template as a multi-page cloud project, then installs it as a local
 * template. The base download flow asks loadProjectDetail for the project detail from the
 * repository, gets a ProjectMapping back through onProjectMappingReady, and queues file downloads
 * into the trunk tasks set up by prepareDownload. enqueueAllDownloads also adds the template's
 * preview video and background image. The download directory is keyed by the cloud project's
 * unique_id, and saveBrief copies it into a folder keyed by the template uuid. Trunk ids 3 and 4
 * connect these steps, so they must match the ids created in prepareDownload.
 */
package com.fendevan.template.component.download

import android.text.TextUtils
import app.core.MediaApplication
import com.fendevan.common.component.cloud.DraftThumbnailTask
import com.fendevan.common.component.cloud.MultiPageCloudDownloadTask
import com.fendevan.common.component.cloud.ProjectMapping
import com.fendevan.common.component.download.BaseTrunkTask
import com.fendevan.common.component.download.BatchDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.helper.parseTemplateInUuidDir
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.OnlineTemplate
import app.permission.Md5Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger
import media.FileUtils

class MultiPageTemplateDownloadTask(
    private val onlineTemplate: OnlineTemplate,
    private val templateRepository: TemplateRepository,
    private val downloadFactory: DownloadTaskCache
) : MultiPageCloudDownloadTask(), StartableDownloadTask {
    /**
     * Each project downloads into its own subfolder, named by its unique_id, under the templates
     * download directory.
     */
    override fun getDownloadDir(): String {
        return FileUtils.getDownloadTemplatesDir(MediaApplication.getApplication()) +
                File.separator +
                cloudProject.unique_id
    }

    override fun loadProjectDetail(
        success: (CloudProjectDetail) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // The repository query runs on the IO scheduler, and both callbacks run on the main
        // thread.
        templateRepository.getTemplateById(onlineTemplate.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val projectDetail = it.project
                    // A response that has no project is passed to the error callback as a
                    // NullPointerException, so success always gets a non-null detail.
                    if (projectDetail == null) {
                        error(NullPointerException("project detail is null"))
                    } else {
                        success(projectDetail)
                    }
                },
                { error(it) }
            )
    }

    override fun onProjectMappingReady(unique_id: String?, projectMapping: ProjectMapping?) {
        prepareProject(getDownloadDir(), projectMapping)
    }

    /**
     * Sets up trunks 0, 1, 3 and 4. Trunk 2 is never created. enqueueAllDownloads sends extra
     * files to trunk 3, and saveBrief looks up trunk 4.
     */
    override fun prepareDownload() {
        val tasks = ArrayList<BaseTrunkTask>()
        tasks.add(BatchDownloadTask(0, 10))
        tasks.add(BatchDownloadTask(1, 20))
        tasks.add(BatchDownloadTask(3, 40))
        tasks.add(
            DraftThumbnailTask(
                4,
                30
            )
        )
        addBatchTasks(tasks)
    }

    override suspend fun saveBrief(brief: DraftBrief) {
        withContext(Dispatchers.IO) {
            // Files are copied from the unique_id download folder into a folder named by the
            // template uuid, which becomes the local template's root.
            val uuidFolder = FileUtils.getTemplatesDir(MediaApplication.getApplication()) +
                    File.separator +
                    onlineTemplate.uuid

            val dataDir = getDownloadDir()

            // Copy the downloaded project into the template's own "Data" folder
            val targetDir = uuidFolder + File.separator + "Data"
            val draftBriefBuilded = FileUtils.copyDirectory(dataDir, targetDir)
            Logger.log("draftBriefBuilded $draftBriefBuilded")
            // If the copy fails, the whole uuid folder is deleted so that no half-copied template
            // is left behind. The error is then reported on the main thread under this task's id,
            // and the return skips parsing.
            if (!draftBriefBuilded) {
                FileUtils.deleteRecursivelyByPath(uuidFolder)
                withContext(Dispatchers.Main) {
                    onBatchError(id, IllegalStateException("copy failed"))
                }
                return@withContext
            }

            // The local folder path is set before parsing, so parseTemplateInUuidDir reads from
            // the folder that was just copied.
            val savedOnlineTemplate = SavedOnlineTemplate(onlineTemplate).apply {
                localTemplateFolderPath = uuidFolder
            }

            // Trunk 4 is the draft thumbnail task added in prepareDownload
            savedOnlineTemplate.parseTemplateInUuidDir()
                .catch {
                    // If parsing throws, the thumbnail task gets a null source and no brief is
                    // collected. The exception does not leave saveBrief.
                    withTrunk<DraftThumbnailTask>(4) { task -> task.setSource(null) }
                }
                .collect { brief ->
                    withTrunk<DraftThumbnailTask>(4) { task -> task.setSource(brief) }
                }

        }
    }

    override fun startDownload() {
        startDownloadProject()
    }

    override fun createDownloadTask(
        uniqueId: String,
        url: String,
        savePath: String,
        md5: String?
    ): DownloadTask {
        return downloadFactory.createTask(uniqueId, url, savePath, md5)
    }

    override fun enqueueAllDownloads(rootPath: String, projectMapping: ProjectMapping?) {
        // The project's own files are queued first by the base class. Each extra file below is
        // added only when its URL is non-null and non-empty.
        super.enqueueAllDownloads(rootPath, projectMapping)
        val postVideoUrl = onlineTemplate.postvideourl
        if (postVideoUrl != null && !TextUtils.isEmpty(postVideoUrl)) {
            // The local file name is the MD5 of the URL string, followed by a dot and the
            // extension FileUtils takes from that URL. The same URL therefore always maps to the
            // same path.
            val fileMd5 = Md5Utils.md5OfString(postVideoUrl) + "." + FileUtils.getFileExtensionFromUrl(postVideoUrl)
            val downloadTargetPath = getDownloadDir() + File.separator + fileMd5
            val downloadTask =
                downloadFactory.getOrCreateTask(postVideoUrl, downloadTargetPath, null)
            // Passes id 3, which matches the BatchDownloadTask(3, 40) created in prepareDownload.
            addDownloadTask(downloadTask, 3)
        }
        val background = onlineTemplate.background
        if (background != null && !TextUtils.isEmpty(background)) {
            val fileMd5 = Md5Utils.md5OfString(background) + "." + FileUtils.getFileExtensionFromUrl(background)
            val downloadTargetPath = getDownloadDir() + File.separator + fileMd5
            val downloadTask =
                downloadFactory.getOrCreateTask(background, downloadTargetPath, null)
            addDownloadTask(downloadTask, 3)
        }
    }
}
