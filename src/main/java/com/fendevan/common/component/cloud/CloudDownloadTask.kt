/*
 * Downloads a cloud project in stages: loadProjectDetail supplies the project detail, then the
 * last config entry with media_type 10017 is fetched into the download directory as
 * project_mapping.json, parsed, and handed to onProjectMappingReady. With that mapping,
 * enqueueAllDownloads queues the config file, footage, materials and remaining online elements,
 * each saved at its mapped relative path under a root directory. Fonts and title templates are
 * found by walking a JSON tree and queued through the routed CloudDownloader service. cloudProject
 * is set in the success callback and must be set before getUniqueId2 or enqueueAllDownloads run,
 * and load or mapping failures go to onBatchError with this batch's id.
 */
package com.fendevan.common.component.cloud

import android.text.TextUtils
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.EnqueueBatchDownloadTask
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.google.gson.JsonElement
import media.FileUtils
import router.Router2
import java.io.File
import log.Logger

/**
 * 云项目及相关素材下载任务抽象。
 * 负责：获取 project_mapping.json、配置及素材下载队列，以及字体、标题模板素材。
 */
abstract class CloudDownloadTask : EnqueueBatchDownloadTask() {

    /** 提供云模板/素材下载能力的服务。 */
    private val materialService: CloudDownloader by lazy {
        // Resolved lazily, so Router2 is queried only when a font, title template or
        // online-element task is first created.
        Router2.getService(CloudDownloader::class.java).get()
    }

    /**
     * 当前加载的云项目详情，供子类使用。
     */
    lateinit var cloudProject: CloudProjectDetail
        /**
         * Writable only inside this class; reading it before startDownloadProject's success
         * callback throws, as with any unset lateinit property.
         */
        private set

    /**
     * 获取云项目详情
     */
    abstract fun loadProjectDetail(
        onSuccess: (project: CloudProjectDetail) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * 创建下载任务，不同业务可封装为不同的 [DownloadTask] 实现。
     */
    abstract fun createDownloadTask(uniqueId: String, url: String, savePath: String,  md5: String?): DownloadTask

    /**
     * 项目下载目录。
     */
    abstract fun getDownloadDir(): String

    /**
     * project_mapping.json 成功下载并解析后的回调。
     */
    abstract fun onProjectMappingReady(projectMappingPath: String?, projectMapping: ProjectMapping?)

    /**
     * 下载素材前的准备工作
     */
    abstract fun prepareDownload()

    /**
     * 根据 project_mapping 查找素材的相对路径。
     */
    private fun findRelativePath(projectMapping: ProjectMapping?, uniqueId: String) : String {
        // Takes the first element with a matching uniqueId; a null mapping, null element list or
        // no match yields "", which callers treat as a reason to skip the item.
        return projectMapping?.elements?.firstOrNull { it.uniqueId == uniqueId }?.relativePath ?: ""
    }

    /**
     * 相对路径规范化后不得包含 ".."，保证拼接后仍位于根目录内。
     */
    private fun isInsideRoot(path: String?): Boolean {
        // Normalizing first collapses inner segments, so "a/../b" becomes "b" and passes, while
        // "../b" or "a/../../b" keep a ".." and fail; null is checked as "" and passes.
        return File(path.orEmpty()).normalize().invariantSeparatorsPath.split('/').none { it == ".." }
    }

    /**
     * Reads the lateinit cloudProject, so it works only after the project detail has loaded.
     */
    fun getUniqueId2(): String {
        return cloudProject.unique_id
    }

    /**
     * 把工程中的字体素材加入下载队列
     */
    fun doInEditFontRequest(jsonElement: JsonElement) {
        // Input that is not an object, including a top-level array, is ignored; arrays are walked
        // only when they are values inside an object.
        if (jsonElement.isJsonObject) {
            for (entry in jsonElement.asJsonObject.entrySet()) {
                val value = entry.value
                // Recursing into array items and nested objects finds fontName keys at any depth;
                // each occurrence queues its own task, so a font named twice is queued twice.
                if (value.isJsonArray) {
                    val jsonArray = value.asJsonArray
                    if (jsonArray.size() > 0) {
                        for (item in jsonArray) {
                            val asJsonObject = item
                            doInEditFontRequest(asJsonObject)
                        }
                    }
                } else if (value.isJsonObject) {
                    val asJsonObject = value.asJsonObject
                    doInEditFontRequest(asJsonObject)
                } else {
                    val key = entry.key
                    if (key.equals("fontName")) {
                        Logger.log("fontName $value")
                        // The service builds the task from the font name; 3 is the same value
                        // later passed to enableTrunk(3).
                        addDownloadTask(materialService.createFontDownload(value.asString), 3)
                    }
                }
            }
        }
    }

    /**
     * 把工程中的标题模板素材加入下载队列
     */
    fun doInEditTitleTemplateRequest(jsonElement: JsonElement) {
        // Same traversal as doInEditFontRequest, but it matches the key titleTemplateMd5 instead
        // of fontName.
        if (jsonElement.isJsonObject) {
            for (entry in jsonElement.asJsonObject.entrySet()) {
                val value = entry.value
                if (value.isJsonArray) {
                    val jsonArray = value.asJsonArray
                    if (jsonArray.size() > 0) {
                        for (item in jsonArray) {
                            val asJsonObject = item
                            doInEditTitleTemplateRequest(asJsonObject)
                        }
                    }
                } else if (value.isJsonObject) {
                    val asJsonObject = value.asJsonObject
                    doInEditTitleTemplateRequest(asJsonObject)
                } else {
                    val key = entry.key
                    if (key.equals("titleTemplateMd5")) {
                        Logger.log("titleTemplateMd5 $value")
                        addDownloadTask(materialService.createMd5Download(value.asString), 3)
                    }
                }
            }
        }
    }

    /**
     * 开始下载云项目。
     * - 加载项目详情；
     * - 若有 project_mapping 配置，则清空项目目录并为 project_mapping.json 创建下载任务，成功后回调 onProjectMappingReady。
     */
    fun startDownloadProject() {
        // Everything in the first lambda runs on success; a load error goes straight to
        // onBatchError with this batch's id.
        loadProjectDetail({
            // Assigned before any hook runs, because the hooks and enqueueAllDownloads read
            // cloudProject.
            this.cloudProject = it
            val projectMappingPath = getDownloadDir()
                prepareDownload()
                // prepareDownload and start() are both called before any task is added here.
                start()

                // If several entries have media_type 10017, the last one is used; with none, no
                // mapping is downloaded and onProjectMappingReady is never called.
                val configDetail = it.projectConfigList?.lastOrNull { detail ->
                    detail.media_type == 10017
                }

                if (configDetail != null) {
                    // 删除已存在的项目目录
                    val projectDir = File(projectMappingPath)
                    // Deleting the whole directory first keeps files from an earlier download from
                    // mixing with the new mapping and assets.
                    if (projectDir.exists() && projectDir.isDirectory) {
                        FileUtils.deleteRecursively(projectDir)
                    }

                    // For example, a download directory "/x/proj" gives
                    // "/x/proj/project_mapping.json".
                    val projectMappingFilePath = projectMappingPath + File.separator + "project_mapping.json"
                    addDownloadTask(
                        createDownloadTask(configDetail.unique_id, configDetail.download_url, projectMappingFilePath, configDetail.file_md5), 0, object : DownloadTask.DownloadListener {
                            override fun onError(id: String, e: Throwable) {
                                Logger.log("download project_mapping url:$id==>>e:$e")
                                // Reports under the outer batch's id, not the mapping task's id
                                // passed in.
                                this@CloudDownloadTask.onBatchError(this@CloudDownloadTask.id, e)
                            }

                            override fun onProgress(id: String, value: Int, process: Long) {
                                Logger.log("download project_mapping  ==>>progress:$value")
                            }

                            override fun onCompleted(id: String, saveFileName: String?) {
                                Logger.log("download project_mapping  ==>>onCompleted:$saveFileName")
                                // A null or empty save path is reported as a failure instead of
                                // being parsed.
                                if (saveFileName.isNullOrEmpty()) {
                                    this@CloudDownloadTask.onBatchError(this@CloudDownloadTask.id, NullPointerException("project mapping path is null"))
                                } else {
                                    val projectMapping = CloudUtils.parseProjectMapping(saveFileName)
                                    onProjectMappingReady(saveFileName, projectMapping)
                                }
                            }
                        }
                    )

                    // Passes 0, the value the mapping task was added with; asset tasks use 3.
                    enableTrunk(0)
                }
            }, {
            onBatchError(id, it)
        })
    }

     /**
      * Skips the entry when the URL or path is empty or the path climbs out of rootPath; for
      * example, rootPath "/r" and path "media/a.mp4" save to "/r/media/a.mp4".
      */
     protected fun enqueueDownload(uniqueId: String, rootPath: String, downloadUrl: String, path: String, md5: String?) {
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(path) && isInsideRoot(path)) {
            val savePath = File(rootPath, path).absolutePath
            addDownloadTask(createDownloadTask(uniqueId, downloadUrl, savePath, md5), 3)
        }
    }

    /**
     * 构建完整下载队列：配置包、视频及照片、项目素材以及项目内可下载的在线素材。
     */
    protected open fun enqueueAllDownloads(rootPath: String, projectMapping: ProjectMapping?) {
        // 0. 下载云端项目配置文件
        cloudProject.projectConfigList?.lastOrNull { it.media_type == 10014}?.let {
            // Without a mapping or configJson the path is "", so enqueueDownload drops the config
            // file.
            val relativePath = projectMapping?.configJson?.relativePath ?: ""
            enqueueDownload(it.unique_id, rootPath, it.download_url, relativePath, it.file_md5)
        }

        // 1. 下载视频及照片素材
        cloudProject.footageList?.forEach {
            // Items whose unique_id has no entry in the mapping are skipped.
            val relativePath = findRelativePath(projectMapping, it.unique_id)
            if (!TextUtils.isEmpty(relativePath) && !TextUtils.isEmpty(it.download_url)) {
                enqueueDownload(it.unique_id, rootPath, it.download_url, relativePath, it.file_md5)
            }
        }

        // 2. 下载项目素材
        cloudProject.materialList?.forEach {
            val relativePath = findRelativePath(projectMapping, it.unique_id)
            if (!TextUtils.isEmpty(relativePath)
                && !TextUtils.isEmpty(it.download_url)) {
                enqueueDownload(it.unique_id, rootPath, it.download_url, relativePath, it.file_md5)
            }
        }

        // 3. 下载其余在线元素（未通过 materialList 提供下载地址的项）
        projectMapping?.elements?.forEach {
            if (it.isOnlineElement()) {
                // Only elements with no materialList entry, or whose entry has a null
                // download_url, go to the service; the rest are left to step 2.
                val downloadURL = cloudProject.materialList?.firstOrNull { detail -> detail.unique_id == it.uniqueId }?.download_url
                if (downloadURL == null && isInsideRoot(it.relativePath)) {
                    val savePath = File(rootPath, it.relativePath).absolutePath
                    // The service may return null, in which case nothing is queued for that
                    // element.
                    materialService.createDownloadExcept(it.uniqueId, savePath)?.let { task -> addDownloadTask(task, 3) }
                }
            }
        }

        // Called once every asset task has been added with 3.
        enableTrunk(3)
    }
}
