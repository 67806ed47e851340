/*
 * Downloads a multi-page cloud project into a local directory tree and, once every page step file
 * has arrived, writes a brief step file and brief.json. createProjectDirectory stores the root
 * path, then gives each page its own directory, queues its cover and step downloads, and writes
 * its meta.json. Completed step paths are recorded in pageFilePaths and parsed to queue further
 * resources. When batch type 3 succeeds, buildBriefJson runs, but only if every page with a step
 * has a non-empty path; subclasses persist the resulting DraftBrief through saveBrief.
 */
package com.fendevan.cloud.component.task

import android.text.TextUtils
import app.core.MediaApplication
import com.fendevan.cloud.component.task.backup.CloudBackupManager
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.google.gson.JsonParser
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal abstract class MultiPageCloudDownloadTask : CloudDownloadTask() {
    // Page unique id -> local path of its downloaded step file ("" until the download completes)
    protected val pageFilePaths = ConcurrentHashMap<String, String>()
    /**
     * Set by createProjectDirectory and read by handleBatchTaskSuccess; while it is still "",
     * buildBriefJson returns early.
     */
    protected var rootPath: String = ""

    /**
     * Called last by buildBriefJson, after brief.json has been written with the same DraftBrief.
     */
    abstract suspend fun saveBrief(draftBrief: DraftBrief)

    // Writes the brief step and brief.json once every page with a step has a downloaded step file
    private suspend fun buildBriefJson(rootPath: String, pageTotalCount: Int) = withContext(Dispatchers.IO) {
        Logger.info("buildBriefJson " + Thread.currentThread())
        // The step file is named by the current millisecond time, and BriefSteps entries are later
        // sorted by name.
        val briefJsonName = "${System.currentTimeMillis()}.json"
        if (TextUtils.isEmpty(rootPath)) {
            Logger.info("Draft Page Count is empty")
            return@withContext
        }
        if (pageTotalCount == 0) {
            Logger.info("Draft Page Count is empty")
            return@withContext
        }
        val count = pageFilePaths.values.filterNot(TextUtils::isEmpty).size
        Logger.info("buildBriefJson start $pageTotalCount $count")
        // Example: three pages have steps and two downloads have finished, so 2 != 3 and nothing
        // is written; an entry left at "" blocks the brief entirely.
        if (pageTotalCount != pageFilePaths.values.filterNot(TextUtils::isEmpty).size) {
            return@withContext
        }
        val steps = "$rootPath${File.separator}BriefSteps"
        val file = File(steps)
        file.mkdirs()
        val step = BriefStep()
        val pages = ArrayList<DraftPage>()
        for (page in cloudProject.pages.orEmpty()) {
            val pageId = page.uniqueId
            var filePath = pageFilePaths[pageId]
            // Stores the path relative to rootPath, e.g. "<root>/p1/Steps/s1.json" becomes
            // "p1/Steps/s1.json"; pages without a step get a null path.
            filePath = filePath?.replace("$rootPath${File.separator}", "")
            pages.add(DraftPage(pageId, filePath))
        }
        if (pages.isNotEmpty()) {
            step.pages = pages
            // The first page in cloud order is recorded as the latest page.
            step.latestPageLocalID = pages[0].localID
            val briefStepJson = MediaApplication.getApplication().lazyNumberGson.toJson(step)
            CloudBackupManager.saveLocalJsonFileSuspend(file.absolutePath, briefStepJson, briefJsonName)
        }
        // After clearing, a repeated call counts zero non-empty paths and returns early unless
        // pageTotalCount is zero, which already returns earlier.
        pageFilePaths.clear()
        // Returns when BriefSteps is empty or cannot be listed (null), so brief.json is written
        // only when at least one step file exists.
        if (file.listFiles()?.isEmpty() != false) {
            return@withContext
        }
        val files = file.listFiles()?.sortedBy { it.name } ?: return@withContext
        val briefSteps = ArrayList<String>(files.size)
        for (childFile in files) {
            briefSteps.add("BriefSteps${File.separator}${childFile.name}")
        }
        val draftBrief = DraftBrief()
        draftBrief.createTimeMs = cloudProject.getUpload_time()
        // A modifier time of 0 counts as unset and falls back to the upload time.
        draftBrief.lastModifiedTimeMs = if (cloudProject.getModifier_time() != 0L) cloudProject.getModifier_time() else cloudProject.getUpload_time()
        draftBrief.briefSteps = briefSteps
        // currentStep points at the last entry in name order.
        draftBrief.currentStep = briefSteps.size - 1
        draftBrief.saveDirPath = rootPath
        val briefJson = MediaApplication.getApplication().lazyNumberGson.toJson(draftBrief)
        CloudBackupManager.saveLocalJsonFileSuspend(rootPath, briefJson, "brief.json")
        saveBrief(draftBrief)
    }

    protected suspend fun createProjectDirectory(rootPath: String, projectMapping: ProjectMapping?) {
        this.rootPath = rootPath
        // Page cover and step downloads are queued and fired before downloadAllElements runs.
        downPageElement(rootPath)
        downloadAllElements(rootPath, projectMapping)
    }

    protected suspend fun downPageElement(rootPath: String) = withContext(Dispatchers.IO) {
        val pages = cloudProject.pages
        if (pages == null) {
            return@withContext
        }
        for (pageMapping in pages) {
            val uniqueId = pageMapping.uniqueId
            val pageDirPath = rootPath + File.separator + uniqueId
            val pageDir = File(pageDirPath)
            pageDir.mkdirs()
            val coverDetail = pageMapping.cover
            if (coverDetail != null) {
                val id = coverDetail.coverImgUniqueId
                val downDirPath = pageDir.path
                val coverUrl = coverDetail.coverImgUrl
                val contentMD5 = coverDetail.coverImgMd5
                val fileName = "thumb.png"
                enqueueFileDownload(id, downDirPath, coverUrl, fileName, contentMD5)
            }
            val pageStep = pageMapping.step
            if (pageStep != null) {
                // The "" placeholder makes buildBriefJson treat this page as pending until
                // onCompleted replaces it with the real path.
                pageFilePaths[uniqueId] = ""
                val stepDownPath = "${pageDir.path}${File.separator}Steps"
                val stepDownPathDir = File(stepDownPath)
                stepDownPathDir.mkdirs()
                val downloadProjectPageStepPath = stepDownPathDir.path + File.separator + pageStep.unique_id + ".json"
                addDownloadTask(
                    createDownloadTask(
                        pageStep.unique_id, pageStep.download_url, downloadProjectPageStepPath, pageStep.file_md5
                    ),
                    1,
                    object : DownloadTask.DownloadListener2 {
                        override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                            Logger.info("download project page step.json ==>>progress:$progress")
                        }

                        override fun onCompleted(id: String, filePath: String?) {
                            // A null path leaves the placeholder "", so the completeness check in
                            // buildBriefJson never passes for this project.
                            if (filePath == null) {
                                return
                            }
                            pageFilePaths[uniqueId] = filePath
                            // Parsing runs in a separate coroutine on scope, so onCompleted
                            // returns before the step's title templates, fonts and media are
                            // queued.
                            scope.launch {
                                // Failures while reading the step file are ignored
                                try {
                                    File(filePath).reader().use { r ->
                                        val jsonElement = JsonParser.parseReader(r)
                                        enqueueTitleTemplates(jsonElement)
                                        enqueueFonts(jsonElement)
                                        enqueueMelsaVexMedia(jsonElement)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }

                        override fun onError(id: String, e: Throwable) {
                            Logger.info("download project page step.json url:$id==>>e:$e")
                            // The error is reported under this task's id, not the step download's
                            // id.
                            handleError(this@MultiPageCloudDownloadTask.id, e)
                        }
                    }
                )
            }
            // Runs once per page inside the loop, after that page's cover and step downloads, if
            // any, have been added.
            fireBatchTask(1)
            val meta = DraftMeta()
            meta.createTimeMs = pageMapping.createTimeMs
            meta.lastModifiedTimeMs = pageMapping.lastModifiedTimeMs
            meta.thumbnailFileName = "thumb.png"
            meta.saveDirPath = pageDirPath
            meta.version = cloudProject.getDataVersion()
            meta.clientType = cloudProject.getClientType()
            val draftMetaJson = MediaApplication.getApplication().lazyNumberGson.toJson(meta)
            // meta.json is written for every page, with or without a cover or step.
            CloudBackupManager.saveLocalJsonFileSuspend(pageDirPath, draftMetaJson, "meta.json")
        }
    }

    override suspend fun handleBatchTaskSuccess(batchType: Int) {
        // Only batch type 3 builds the brief; the count covers only pages with a step, matching
        // the entries downPageElement registers in pageFilePaths.
        if (batchType == 3) {
            val pageTotalCount = cloudProject.pages?.count { it.step != null } ?: 0
            buildBriefJson(rootPath, pageTotalCount)
        }
        super.handleBatchTaskSuccess(batchType)
    }
}
