/*
 * Downloads a multi-page cloud draft into a local folder, then writes the local brief files that
 * tie its pages together. prepareProject stores the root folder, queues each page's cover and step
 * JSON, writes each page's meta.json, and then queues the remaining downloads. Each page's step
 * completion is recorded by page id in pageStepDownloadSuccessMap, and each finished step file is
 * parsed and passed to the title-template and font request hooks. When the batch reports success
 * with type 3, buildBriefJson checks that every page with a step has a path. It then writes a
 * BriefSteps file and brief.json and hands the brief to the subclass through saveBrief.
 */
package com.fendevan.common.component.cloud

import android.text.TextUtils
import app.core.MediaApplication
import com.fendevan.common.component.cloud.backup.CloudBackupManager
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.google.gson.JsonParser
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.use
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Subclasses supply saveBrief. rootPath must be set by prepareProject before the type-3 success
 * arrives; otherwise buildBriefJson sees an empty root and returns early.
 */
abstract class MultiPageCloudDownloadTask : CloudDownloadTask() {

    /**
     * step.json的下载完成之后记录的状态
     */
    val pageStepDownloadSuccessMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * 草稿文件夹目录全路径
     */
    var rootPath: String = ""

    /**
     * rootPath is stored first so the later brief build can find the folder; page assets are
     * queued before enqueueAllDownloads runs.
     */
    protected fun prepareProject(rootPath: String, mapping: ProjectMapping?) {
        this.rootPath = rootPath
        downloadPageAssets(rootPath)
        enqueueAllDownloads(rootPath, mapping)
    }

    protected fun downloadPageAssets(rootPath: String) {
        // A null pages list means no page folders, downloads or meta files are created.
        cloudProject.pages?.forEach {
            val pageId = it.uniqueId

            // With rootPath /d/p and page id abc on a '/' system, the page folder is /d/p/abc.
            val pageDirPath = "$rootPath${File.separatorChar}$pageId"
            val pageDir = File(pageDirPath)
            if (!pageDir.exists()) pageDir.mkdirs()
            // The cover is saved as thumb.png in the page folder, the same name that
            // meta.thumbnailFileName records below.
            it.cover?.let { cover ->
                enqueueDownload(
                    uniqueId = cover.coverImgUniqueId,
                    rootPath = pageDir.path,
                    downloadUrl = cover.coverImgUrl,
                    path = "thumb.png",
                    md5 = cover.coverImgMd5
                )
            }
            it.step?.let { step ->
                // The empty string marks the page as pending. A step that never completes keeps ""
                // and blocks the brief.
                pageStepDownloadSuccessMap[pageId] = ""
                // The step file lands at <page folder>/Steps/<step unique_id>.json.
                File("${pageDir.path}${File.separatorChar}Steps").let { stepDir ->
                    stepDir.mkdirs()
                    val pageTargetPath = "${stepDir.path}${File.separator}${step.unique_id}.json"
                    // The step file is added directly with its own listener instead of through
                    // enqueueDownload; the 1 matches the enableTrunk(1) call made for each page.
                    addDownloadTask(
                        createDownloadTask(step.unique_id, step.download_url, pageTargetPath, step.file_md5),
                        1,
                        object : DownloadTask.DownloadListener {
                            override fun onError(id: String, e: Throwable) {
                                Logger.log("download project page step.json url:$id==>>e:$e")
                                // The error is reported under the whole batch's id, not the
                                // failing step's id.
                                onBatchError(this@MultiPageCloudDownloadTask.id, e)
                            }

                            override fun onProgress(id: String, progress: Int, speed: Long) {
                                Logger.log("download project page step.json ==>>progress:$progress")
                            }

                            // A null path leaves the page's entry as "", so the brief check below
                            // fails for the whole project.
                            override fun onCompleted(id: String, path: String?) {
                                path?.let { pathS ->
                                    pageStepDownloadSuccessMap[pageId] = pathS

                                    // The map entry is set before parsing, so malformed JSON makes
                                    // parseReader throw even though the page already counts as
                                    // downloaded.
                                    InputStreamReader(FileInputStream(File(pathS)), Charsets.UTF_8).use {
                                        JsonParser.parseReader(it).let { json ->
                                            // 每个页面下载完stepJson后对这些进行下载
                                            this@MultiPageCloudDownloadTask.doInEditTitleTemplateRequest(json)
                                            this@MultiPageCloudDownloadTask.doInEditFontRequest(json)
                                        }
                                    }
                                }
                            }
                        }
                    )

                }
            }
            // Called once per page, including pages without a step.
            enableTrunk(1)

            // The meta is written right away, before any of this page's downloads finish.
            val draftMeta = DraftMeta().also { meta ->
                meta.createTimeMs = it.createTimeMs
                meta.lastModifiedTimeMs = it.lastModifiedTimeMs
                meta.thumbnailFileName = "thumb.png"
                meta.saveDirPath = pageDirPath
                meta.version = cloudProject.dataVersion
                meta.clientType = cloudProject.clientType
            }

            CloudBackupManager.saveDraft(
                pageDirPath,
                MediaApplication.getInstance2().plainGson.toJson(draftMeta),
                "meta.json"
            )
        }
    }

    /**
     * Only type 3 builds the brief, and super runs only after buildBriefJson returns, because that
     * call suspends.
     */
    override suspend fun handleBatchTaskSuccess(type: Int) {
        if (type == 3) {
            // If there are 3 pages and 2 have a step, the brief needs 2 non-empty paths.
            buildBriefJson(rootPath, cloudProject.pages?.count { it.step != null } ?: 0)
        }
        super.handleBatchTaskSuccess(type)
    }

    // <editor-fold defaultstate="collapsed" desc="多页草稿-生成brief Json">
    /**
     * 构建BriefStep.json和Brief.json
     * @param rootPath 这里是文件夹全路径
     * @param pageTotalCount 有step的草稿页面数量
     */
    private suspend fun buildBriefJson(rootPath: String, pageTotalCount: Int) {
        // All file work runs on the IO dispatcher; return@withContext ends only this block.
        withContext(Dispatchers.IO) {
            Logger.log("buildBriefJson ${Thread.currentThread()}")
            val startTimeMs = System.currentTimeMillis()
            // The BriefSteps file is named after the start time in milliseconds, so a later build
            // sorts after this one by name.
            val jsonName = "$startTimeMs.json"

            if (TextUtils.isEmpty(rootPath) || pageTotalCount == 0) {
                Logger.log("Draft Page Count is empty")
                return@withContext
            }
            Logger.log("buildBriefJson start $pageTotalCount ${pageStepDownloadSuccessMap.values.filterNot { TextUtils.isEmpty(it) }.size}")
            // Every page with a step needs a non-empty step path. Pages sharing a uniqueId share
            // one map entry, so the count can't match. After the map is cleared below, later calls
            // fail this check.
            if (pageTotalCount == pageStepDownloadSuccessMap.values.filterNot { TextUtils.isEmpty(it) }.size) {
                //只有所有的草稿都下载完成，才能构建BriefStepJson
                val briefStepsPath = "$rootPath${File.separator}BriefSteps"
                val briefStepDir = File(briefStepsPath)
                if (!briefStepDir.exists()) {
                    briefStepDir.mkdirs()
                }
                val briefSteps = BriefStep()
                val pages = mutableListOf<DraftPage>()
                cloudProject.pages?.let {
                    it.forEach { page ->
                        val pageId = page.uniqueId
                        val path = pageStepDownloadSuccessMap[pageId]?.replace("$rootPath${File.separator}", "")
                        pages.add(DraftPage(pageId, path))
                    }
                }
                if (pages.isNotEmpty()) {
                    briefSteps.pages = pages
                    // The first page's localID is recorded as the latest page.
                    briefSteps.latestPageLocalID = pages[0].localID
                    CloudBackupManager.saveDraft(
                        briefStepDir.absolutePath, MediaApplication.getInstance2().plainGson.toJson(briefSteps), jsonName
                    )
                }

                //保存完之后把map的状态清空，避免重复保存
                pageStepDownloadSuccessMap.clear()

                // buildBriefJson
                val briefStepFiles = briefStepDir.listFiles()
                // listFiles returns null when the folder can't be listed; in that case no
                // brief.json is written.
                if (null == briefStepFiles || briefStepFiles.isEmpty()) {
                    return@withContext
                }

                // Files are ordered by name, and currentStep points at the last one. For example,
                // two BriefSteps files give currentStep 1.
                briefStepDir.listFiles()?.sortedBy { file -> file.name }?.map { file -> "BriefSteps${File.separator}${file.name}" }?.let { stepNames ->
                    val brief = DraftBrief().also {
                        it.createTimeMs = cloudProject.upload_time
                        // A modifier_time of 0 falls back to upload_time.
                        it.lastModifiedTimeMs = if (cloudProject.modifier_time != 0L) cloudProject.modifier_time else cloudProject.upload_time
                        it.briefSteps = stepNames
                        it.currentStep = stepNames.size - 1
                        it.saveDirPath = rootPath
                    }

                    CloudBackupManager.saveDraft(
                        rootPath, MediaApplication.getInstance2().plainGson.toJson(brief), "brief.json"
                    )

                    // brief.json is already on disk before the subclass receives the brief.
                    saveBrief(brief)
                }
            }
        }
    }

    /**
     * Called from inside the IO dispatcher block of buildBriefJson.
     */
    abstract suspend fun saveBrief(brief: DraftBrief)

    // </editor-fold>
}
