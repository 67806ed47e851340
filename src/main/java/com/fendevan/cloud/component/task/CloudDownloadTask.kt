/*
 * Downloads a cloud project to local storage. startDownloadProject fetches the project detail,
 * registers batches 0, 1 and 3, clears the root folder and waits for project_mapping.json on batch
 * 0, then passes the parsed mapping to the subclass's processProjectMapping. downloadAllElement
 * and the three JSON walkers queue files on batch 3, matching project entries to mapping elements
 * by unique id and keeping mapped paths inside the root folder. cloudProject is set only by
 * startDownloadProject, so getProjectUniqueId and downloadAllElement must run after it. Failures
 * other than cancellation go to handleError with the task id.
 */
package com.fendevan.cloud.component.task

import android.text.TextUtils
import com.fendevan.common.CommonApplication
import com.fendevan.common.component.download.DownloadBatchTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTrunk
import com.fendevan.common.component.download.EnqueueBatchDownloadTask
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.core.util.StoragePathUtils
import java.io.File
import java.io.FileNotFoundException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import router.ServiceLocator
import logging.Logger
import app.ui.service.DownloadService

abstract class CloudDownloadTask : EnqueueBatchDownloadTask() {

    /**
     * Resolved from ServiceLocator on first access, once per task instance; online, media, font
     * and title-template tasks are all built from this service.
     */
    private val configHelper: DownloadService by lazy { createConfigHelper() }

    /**
     * Assigned at the start of startDownloadProject; reading it, or calling getProjectUniqueId,
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var cloudProject: CloudProjectDetail
        private set

    /**
     * 子类必须实现的方法 - 定义批量任务列表
     */
    abstract fun setBatchTasks(batchTasks: List<DownloadTrunk>)

    /**
     * 子类必须实现的方法 - 创建下载任务
     */
    abstract fun createDownloadTask(
        uniqueId: String,
        url: String,
        savePath: String,
        md5: String?
    ): DownloadTask

    /**
     * 子类必须实现的方法 - 获取根路径
     */
    abstract fun getRootPath(): String

    /**
     * 子类必须实现的方法 - 处理项目映射
     */
    @Throws(FileNotFoundException::class)
    abstract suspend fun processProjectMapping(
        filePath: String,
        projectMapping: ProjectMapping?
    )

    /**
     * 子类必须实现的方法 - 获取项目详情
     */
    abstract suspend fun fetchProjectDetail(): CloudProjectDetail

    /**
     * 获取项目唯一ID
     */
    fun getProjectUniqueId(): String = cloudProject.unique_id

    /**
     * 入队文件下载任务
     */
    protected fun enqueueFileDownload(
        uniqueId: String,
        rootPath: String,
        downloadUrl: String,
        path: String,
        md5: String?
    ) {
        // An empty URL or path drops the file without a log entry; otherwise the task joins batch
        // 3, the batch that downloadAllElement fires at its end.
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(path)) {
            // A path that escapes the root, such as ../x, is logged and skipped instead of failing
            // the whole project.
            val savePath = resolveUnderRoot(rootPath, path) ?: run {
                Logger.log("skip download outside root path: $path")
                return
            }
            addDownloadTask(
                createDownloadTask(uniqueId, downloadUrl, savePath, md5),
                3
            )
        }
    }

    /**
     * 解析相对路径，仅当结果位于根目录之内时返回绝对路径
     */
    private fun resolveUnderRoot(rootPath: String, path: String): String? {
        // Canonical forms resolve .. segments and symbolic links, so the comparison below sees the
        // real locations.
        val base = File(rootPath).canonicalFile
        val target = File(rootPath, path)
        // The trailing separator stops a sibling such as /data/p2 from matching a root of /data/p;
        // it also rejects an empty path, whose canonical form equals the root itself.
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        // Example: with root /data/p, a/../b.json is canonically /data/p/b.json and is accepted,
        // returning the unnormalised /data/p/a/../b.json; ../x becomes /data/x and yields null.
        return if (target.canonicalFile.path.startsWith(prefix)) target.absolutePath else null
    }

    /**
     * 入队所有元素下载任务
     */
    protected open suspend fun downloadAllElement(
        rootPath: String,
        projectMapping: ProjectMapping?
    ) = withContext(Dispatchers.IO) {

        // 配置文件
        cloudProject.projectConfigList?.lastOrNull { it.media_type == 10014 }?.let { config ->
            val relativePath = projectMapping?.configJson?.relativePath ?: ""
            // Only the last config of media type 10014 is used; without a mapping or a configJson
            // entry the path is empty, so enqueueFileDownload skips it.
            enqueueFileDownload(config.unique_id, rootPath, config.download_url, relativePath, config.file_md5)
        }

        // Footage 下载
        cloudProject.footageList?.forEach { footage ->
            projectMapping?.elements
                ?.filter { it.uniqueId == footage.unique_id }
                ?.forEach { element ->
                    val relativePath = element.relativePath
                    // Footage absent from the mapping is not downloaded; footage referenced by
                    // several elements is queued once per element path.
                    if (!TextUtils.isEmpty(relativePath) && !TextUtils.isEmpty(footage.download_url)) {
                        enqueueFileDownload(
                            uniqueId = footage.unique_id,
                            rootPath = rootPath,
                            downloadUrl = footage.download_url,
                            path = relativePath, // 使用映射表中的相对路径
                            md5 = footage.file_md5
                        )
                    }
                }
        }

        // Material 下载
        cloudProject.materialList?.forEach { material ->
            val listPath = rootPath + File.separator + "AI"
            // Media type 10032 bypasses the mapping and resolveUnderRoot and is built by the
            // shared download manager, with the AI folder passed as an extra path argument.
            if (material.media_type == 10032) {
                // The name is the last URL segment with every .zip removed, so .../packs/light.zip
                // gives light.
                val name = material.download_url.split("/").last().replace(".zip", "")
                addDownloadTask(
                    CommonApplication.getInstance().downloadManager.createDownloadTask(
                        material.unique_id,
                        material.download_url,
                        rootPath,
                        name,
                        "",
                        listPath,
                        material.file_md5,
                        ""
                    ),
                    3
                )
            } else {
                // Other materials follow the footage rule: queued only for matching mapping
                // elements with a non-empty path and URL.
                projectMapping?.elements
                    ?.filter { it.uniqueId == material.unique_id }
                    ?.forEach { element ->
                        val relativePath = element.relativePath
                        if (!TextUtils.isEmpty(relativePath) && !TextUtils.isEmpty(material.download_url)) {
                            enqueueFileDownload(
                                material.unique_id,
                                rootPath,
                                material.download_url,
                                relativePath,
                                material.file_md5
                            )
                        }
                    }
            }
        }
        // online 内置资源兼容逻辑
        projectMapping?.elements?.filter { it.isOnlineElement() }?.forEach { configJson ->
            val downloadUrl = cloudProject.materialList?.find {
                it.unique_id == configJson.uniqueId
            }?.download_url
            val savePath = resolveUnderRoot(rootPath, configJson.relativePath)
            // Online elements whose id matches a material were handled above; only unmatched ones
            // are fetched from the download service, and only when their mapped path stays under
            // the root.
            if (downloadUrl == null && savePath != null) {
                addDownloadTask(
                    configHelper.getDownloadTask(
                        configJson.uniqueId,
                        savePath
                    ),
                    3
                )
            }
        }
        // 触发批量任务执行
        fireBatchTask(3)
    }

    /**
     * 入队Flow Frame媒体文件
     */
    protected fun enqueueMelsaVexMedia(
        jsonElement: com.google.gson.JsonElement,
    ) {
        // Walks the JSON tree depth first: objects and array items are visited, primitives are
        // ignored, and each object under the key melsaVexMediaInfo becomes one task. The contents
        // of a matched object are not walked further.
        if (jsonElement.isJsonObject) {
            jsonElement.asJsonObject.entrySet().forEach { (key, value) ->
                if (value.isJsonArray) {
                    val jsonArray = value.asJsonArray
                    if (jsonArray.size() > 0) {
                        // Primitive array items reach the recursive call and fail its isJsonObject
                        // check, so they add nothing.
                        jsonArray.forEach { arrayItem ->
                            enqueueMelsaVexMedia(
                                arrayItem
                            )
                        }
                    }
                } else if (value.isJsonObject) {
                    if (key == "melsaVexMediaInfo") {
                        Logger.log("melsaVexMediaInfo $value")
                        // The identifier string selects the task, and getRootPath plus Asset is
                        // passed as its folder.
                        val uniqueId = value.asJsonObject.get("identifier").asString
                        addDownloadTask(
                            configHelper.findDownloadTask(
                                uniqueId, getRootPath() + File.separator + "Asset"
                            ), 3
                        )
                    } else {
                        enqueueMelsaVexMedia(
                            value.asJsonObject
                        )
                    }
                }
            }
        }
    }

    /**
     * 入队字体文件
     */
    protected fun enqueueFonts(jsonElement: com.google.gson.JsonElement) {
        // Same traversal as enqueueMelsaVexMedia, but the match is a non-container value under
        // fontName, read as a string id; a fontName holding an object or array is walked like any
        // other container.
        if (jsonElement.isJsonObject) {
            jsonElement.asJsonObject.entrySet().forEach { (key, value) ->
                if (value.isJsonArray) {
                    val jsonArray = value.asJsonArray
                    if (jsonArray.size() > 0) {
                        jsonArray.forEach { arrayItem ->
                            enqueueFonts(arrayItem)
                        }
                    }
                } else if (value.isJsonObject) {
                    enqueueFonts(
                        value.asJsonObject
                    )
                } else {
                    // Because primitive array items are dropped by the recursion, a value such as
                    // fontName: ["A"] queues nothing.
                    if (key == "fontName") {
                        Logger.log("fontName $value")
                        val uniqueId = value.asString
                        addDownloadTask(
                            configHelper.getFontDownloadTask(
                                uniqueId
                            ), 3
                        )
                    }
                }
            }
        }
    }

    /**
     * 入队标题模板文件
     */
    protected fun enqueueTitleTemplates(jsonElement: com.google.gson.JsonElement) {
        // Mirrors enqueueFonts for titleTemplateMd5 keys, except the value is an MD5 passed to
        // getDownloadTaskByMd5 instead of an id.
        if (jsonElement.isJsonObject) {
            jsonElement.asJsonObject.entrySet().forEach { (key, value) ->
                if (value.isJsonArray) {
                    val jsonArray = value.asJsonArray
                    if (jsonArray.size() > 0) {
                        jsonArray.forEach { arrayItem ->
                            enqueueTitleTemplates(arrayItem)
                        }
                    }
                } else if (value.isJsonObject) {
                    enqueueTitleTemplates(
                        value.asJsonObject
                    )
                } else {
                    if (key == "titleTemplateMd5") {
                        Logger.log("titleTemplateMd5 $value")
                        val md5 = value.asString
                        addDownloadTask(
                            configHelper.getDownloadTaskByMd5(md5),
                            3
                        )
                    }
                }
            }
        }
    }

    /**
     * 开始下载项目
     */
    suspend fun startDownloadProject() = withContext(Dispatchers.IO) {
        try {
            // Assigned before anything else so that every later step and subclass callback can
            // read cloudProject.
            cloudProject = fetchProjectDetail()
            val rootPath = getRootPath()

            // 默认批量任务列表实现
            val batchTasks = ArrayList<DownloadTrunk>()
            // The ids 0, 1 and 3 are the batch numbers later passed to addDownloadTask and
            // fireBatchTask; this class uses 0 for the mapping file and 3 for project files, and
            // adds nothing to batch 1 itself.
            batchTasks.add(
                DownloadBatchTask(
                    0, 5
                )
            )
            batchTasks.add(
                DownloadBatchTask(
                    1, 20
                )
            )
            batchTasks.add(
                DownloadBatchTask(
                    3, 70
                )
            )
            // The subclass receives the default list before addBatchTasks registers it.
            setBatchTasks(batchTasks)
            addBatchTasks(batchTasks)
            // Started before any task is queued; the mapping and file downloads are added
            // afterwards.
            start()

            val configDetail =
                cloudProject.projectConfigList?.lastOrNull { it.media_type == 10017 }
            // With no config of media type 10017 the method returns without clearing the folder,
            // downloading anything or reporting an error.
            configDetail?.let { config ->
                // 清理历史目录
                val rootFile = File(rootPath)
                // The previous root folder is deleted before the mapping download, so leftover
                // files are not mixed with the new project.
                if (rootFile.exists() && rootFile.isDirectory) {
                    StoragePathUtils.deleteRecursively(rootFile)
                }
                val mappingPath = rootPath + File.separator + "project_mapping.json"
                val projectMappingTask = createDownloadTask(
                    config.unique_id, config.download_url, mappingPath, config.file_md5
                )
                // Suspends until the listener reports: a completed download resumes with its save
                // path, and an error resumes by throwing, which the catch below sends to
                // handleError.
                val projectMappingPath: String? = suspendCancellableCoroutine { cancellableContinuation ->
                    addDownloadTask(
                        projectMappingTask,
                        0,
                        object : DownloadTask.DownloadListener2 {
                            override fun onCompleted(id: String, savePath: String?) {
                                Logger.log("download project_mapping  ==>>onCompleted:$savePath")
                                // The isActive check prevents a second resume, which would throw
                                // IllegalStateException, and skips resuming after cancellation.
                                if (cancellableContinuation.isActive) {
                                    cancellableContinuation.resume(savePath)
                                }
                            }

                            override fun onError(id: String, e: Throwable) {
                                Logger.log("download project_mapping url:$id==>>e:$e")
                                if (cancellableContinuation.isActive) {
                                    cancellableContinuation.resumeWithException(e)
                                }
                            }

                            override fun onProgress(
                                id: String, i: Int, bytes: Long
                            ) {
                                Logger.log("download project_mapping  ==>>progress:$i")
                            }
                        })
                    // If the coroutine is cancelled while waiting, the pending mapping task is
                    // released.
                    cancellableContinuation.invokeOnCancellation {
                        projectMappingTask.release()
                    }
                    // Fired after the listener and cancellation handler are attached, so both are
                    // in place when batch 0 starts.
                    fireBatchTask(0)
                }
                // A null or empty save path is reported as an error instead of being parsed.
                if (projectMappingPath.isNullOrEmpty()) {
                    handleError(id, NullPointerException("project mapping path is null"))
                } else {
                    // The parsed mapping goes to the subclass together with the file path;
                    // processProjectMapping is declared to accept a null mapping.
                    val projectMapping = CloudFrontUtils.parseProjectMapping(projectMappingPath)
                    processProjectMapping(projectMappingPath, projectMapping)
                }
            }
        } catch (t: Exception) {
            // Every failure ends here, including the exception from onError. CancellationException
            // is rethrown so that cancellation reaches the caller.
            if (t is CancellationException) throw t
            handleError(id, t)
        }
    }

    companion object {
        /**
         * 创建配置辅助工具
         */
        private fun createConfigHelper(): DownloadService {
            // The ServiceLocator result is cast to DownloadService; only the lazy configHelper
            // calls this.
            return ServiceLocator.of(DownloadService::class.java).get() as DownloadService
        }
    }
}
