/*
 * Backs up a draft project to cloud storage as an abstract upload task whose subclasses supply the
 * project id, prepare the local cache directory and react when the project is done. startUpload
 * sets projectId and rootPath, scans every file under the root and matches it against the drafts'
 * slices. That splits the files into local files to upload and online materials referenced by id.
 * Media, config and step JSON and page pictures are then uploaded in parallel, and each completed
 * upload is stored as a BackupTask and sorted into thumbnail, JSON, footage or media lists. Once
 * all uploads succeed, a project_mapping.json built from the stored tasks and online materials is
 * uploaded last, and onProjectReady runs on the main thread.
 */
package com.fendevan.common.component.cloud.backup

import app.logging.LogManager
import android.text.TextUtils
import com.fendevan.common.component.cloud.CloudDownloader
import com.fendevan.common.component.cloud.ConfigJson
import com.fendevan.common.component.cloud.ProjectMapping
import com.fendevan.common.component.upload.MediaUploadTask
import com.fendevan.common.component.upload.MediaUploader
import com.fendevan.common.component.upload.UploadResult
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableAddMediaParam
import com.fendevan.common.model.cloud.PageParams
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.VideoSlice
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import java.io.File
import router.Router2
import logcore.Logger
import app.common.CommonApplication
import media.FileUtils
import app.db.entity.BackupTask
import log.Logger as DebugLog

/**
 * When drafts is left empty, startUpload loads the brief's current drafts instead, so callers pass
 * a list only to back up a specific set.
 */
abstract class CloudUploadTask(
    id: String,
    userId: Int,
    val draftBrief: DraftBrief,
    val drafts: List<Draft> = emptyList()
) :
    MediaUploadTask(id, userId) {
    private val logger: Logger = LogManager.getInstance().getLogger("CloudUploadTask")

    /**
     * Resolved lazily on first use; the returned object serves here as the store for BackupTask
     * rows through insert, findByProjectId and delete.
     */
    private val backupTaskDao by lazy {
        CommonApplication.instance.appComponent.getWsConnector()
    }
    /**
     * Resolved lazily; its resolveLocalPath may return null, and callers then skip the online
     * entry or fall back to another branch.
     */
    private val materialService by lazy {
        Router2.getService(CloudDownloader::class.java).get()
    }
    /**
     * With SupervisorJob a failing child coroutine does not cancel its siblings, and
     * Main.immediate runs work at once when already on the main thread.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Empty until the first step of startUpload assigns the loaded id; buildPageParams and the
     * project mapping query stored tasks by this value, so they must run after that step.
     */
    protected var projectId: String = ""
    /**
     * Accumulates every task recorded by onUploadComplete during this run, in completion order.
     */
    private val elementTasks = ArrayList<BackupTask>()
    /**
     * Cache directory of the project, stripped from absolute paths to form relative paths; for
     * example rootPath "/c/p1" and path "/c/p1/Config.json" give "/Config.json", the exact form
     * buildAndEmitProjectMap looks for.
     */
    private var rootPath = ""
    /**
     * Holds the uniqueId of the first completed upload whose relative path contains "thumb", not a
     * file path; later thumbnails do not replace it.
     */
    protected var thumbPath = ""
        private set
    /**
     * These three lists hold uniqueIds in upload completion order, which under Single.merge need
     * not match the order uploads were started.
     */
    protected val jsonFiles: MutableList<String> = ArrayList()
    protected val footageFiles: MutableList<String> = ArrayList()
    protected val mediaFiles: MutableList<String> = ArrayList()

    /**
     * The emitted id becomes projectId; it is subscribed on the io scheduler.
     */
    abstract fun loadProjectId(): Single<String>
    /**
     * Called on an io thread with the cache root before the root is scanned, so anything it writes
     * there is included in the upload.
     */
    abstract fun prepareRootDir(rootPath: String)
    /**
     * Called on the main thread only after the project mapping upload succeeds.
     */
    abstract fun onProjectReady(projectId: String)

    /**
     * Routing is checked in order: any path containing "thumb" is treated as a thumbnail first,
     * even a .json one; JSON files of media type 10016 (the type buildUploadTypeMap gives step
     * files) skip the JSON list and fall through to footage or media.
     */
    private fun addElementTask(element: BackupTask) {
        when {
            element.relativePath.contains("thumb") ->
                if (TextUtils.isEmpty(thumbPath)) thumbPath = element.uniqueId
            element.relativePath.contains(".json") && element.mediaType != 10016 ->
                jsonFiles.add(element.uniqueId)
            element.resourceLibraryType == 1001 -> footageFiles.add(element.uniqueId)
            else -> mediaFiles.add(element.uniqueId)
        }
        elementTasks.add(element)
    }

    /**
     * 本类主要负责
     * 1. 获取素材信息
     * 2. 上传
     * 3. 添加上传任务数据,用于归档
     */
    override fun onUploadComplete(response: AddMediaResponse, path: String, param: AddMediaParam) {
        // Nothing is recorded when the response lacks a unique id or the param lacks an MD5, so
        // such uploads never appear in the mapping or page params.
        val uniqueId = response.unique_id() ?: return
        val fileMd5 = param.file_md5() ?: return
        val type = param.media_type()
        // A missing library type is stored as 0, which routes the task to mediaFiles unless an
        // earlier rule matches.
        val libType = param.resourceLibraryType() ?: 0
        val task = BackupTask(
            projectId = projectId,
            fileMd5 = fileMd5,
            uniqueId = uniqueId,
            cacheFilePath = path,
            relativePath = path.replace(rootPath, ""),
            mediaType = type,
            resourceLibraryType = libType
        )
        DebugLog.d("onComplete $task")
        // The in-memory lists are updated before the database insert below.
        addElementTask(task)
        // The insert runs on Dispatchers.Default and completes before this method returns, so
        // the stored tasks are present when the project mapping is built.
        runBlocking(Dispatchers.Default) {
            backupTaskDao.insert(task)
        }
    }

    /**
     * Returns absolute path to media type for the JSON uploads: root Config.json gets 10014 if it
     * exists, and for each page the first entry listed in its Steps directory gets 10016. For
     * example, page "p1" with Steps holding s.json yields {root/Config.json: 10014,
     * root/p1/Steps/s.json: 10016}; a null page list yields at most the Config entry.
     */
    private fun buildUploadTypeMap(cacheFileFolderPath: String, draftPageList: List<DraftPage>?): Map<String, Int> {
        val configMap = HashMap<String, Int>()
        val configFilePath =
            cacheFileFolderPath + File.separator + "Config.json"
        if (File(configFilePath).exists()) {
            configMap[configFilePath] = 10014
        }
        val briefStepPath = cacheFileFolderPath + File.separator + "BriefSteps" + File.separator
        // The BriefSteps path is removed before the map is built and never receives a type here.
        File(briefStepPath).delete()

        draftPageList?.forEach { draftPage ->
            val stepDirPath =
                cacheFileFolderPath + File.separator + draftPage.localID + File.separator + "Steps"
            val stepFile = File(stepDirPath)
            if (stepFile.isDirectory) {
                // File.listFiles gives no ordering guarantee, so "first" step file depends on the
                // file system when a Steps directory holds several entries.
                if (!stepFile.listFiles().isNullOrEmpty()) {
                    stepFile.listFiles()?.get(0)?.let {
                        configMap[it.absolutePath] = 10016
                    }
                }
            }
        }
        return configMap
    }

    /**
     * Collects image files that sit directly in each page folder; subdirectories such as Steps are
     * not descended into, and every file found is later uploaded as a cover image.
     */
    private fun collectPictureFiles(
        cacheFileFolderPath: String,
        draftPageList: List<DraftPage>?
    ): List<String> {
        val pictureFileList = ArrayList<String>()
        draftPageList?.forEach {
            val folderPath = cacheFileFolderPath + File.separator + it.localID
            val file = File(folderPath)
            if (!file.isDirectory) {
                return@forEach
            }
            // Empty or unreadable page folders contribute nothing.
            if (file.listFiles().isNullOrEmpty()) {
                return@forEach
            }
            val localMediaFileList = file.listFiles() ?: return@forEach
            for (localMediaFile in localMediaFileList) {
                if (localMediaFile.isDirectory) continue
                if (!FileUtils.isImageFile(localMediaFile.absolutePath)) continue
                pictureFileList.add(localMediaFile.absolutePath)
            }
        }
        return pictureFileList
    }

    /**
     * Builds one PageParams per current page from the stored tasks of this project: the first task
     * whose relative path contains "<localID>/Steps" gives the step id and the first with
     * "<localID>/thumb.jpg" or ".png" gives the thumb id. It queries the store on the calling
     * thread and must run after onUploadComplete has recorded the tasks.
     */
    protected fun buildPageParams(): List<PageParams> {
        val list = ArrayList<PageParams>()
        val allTask = backupTaskDao.findByProjectId(projectId)
        val pages = draftBrief.loadCurrentPages()
        pages?.forEach { page ->
            val stepTask =
                allTask.find { it.relativePath.contains(page.localID + File.separator + "Steps") }
            val thumbTask = allTask.find {
                it.relativePath.contains(page.localID + File.separator + "thumb.jpg") ||
                        it.relativePath.contains(page.localID + File.separator + "thumb.png")
            }
            val stepId = stepTask?.uniqueId ?: ""
            val thumbId = thumbTask?.uniqueId ?: ""
            val pageId = page.localID ?: ""
            // The page's own modification time is preferred, falling back to the brief's time when
            // the page has no meta.
            val time = draftBrief.loadDraftMeta(page)?.lastModifiedTimeMs ?: draftBrief.lastModifiedTimeMs
            list.add(PageParams(stepId, "", thumbId, pageId, time))
        }
        // Pages without a step upload are dropped; for example a page with a thumbnail but no
        // Steps file is left out, while a page with a step but no thumbnail stays with an empty
        // thumb id.
        val result = ArrayList<PageParams>()
        list.forEach {
            if (!TextUtils.isEmpty(it.stepId)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Compares every scanned path with every slice through FileUtils.isSameFile, so cost grows
     * with files times slices. Types 0 and 6 yield local uploads with media types 3 and 7, type 2
     * handles masks, type 2001 yields online references, and any other type adds nothing from the
     * slice loop.
     */
    private suspend fun getMediaInfoList(
        allFilePathSet: Set<String>,
        allVideoSlice: List<VideoSlice>
    ): Pair<List<LocalMediaInfo>, List<OnlineMediaInfo>> {
        val localMediaInfoList = ArrayList<LocalMediaInfo>()
        val onlineMediaInfoList = ArrayList<OnlineMediaInfo>()
        for (localUrlPath in allFilePathSet) {
            for (slice in allVideoSlice) {
                when (slice.type) {
                    0 -> {
                        if (FileUtils.isSameFile(localUrlPath, slice.dataPath)) {
                            localMediaInfoList.add(
                                LocalMediaInfo(
                                    slice.dataPath,
                                    localUrlPath,
                                    3,
                                    slice.resourceLibraryType,
                                    slice.contentHeight.toInt(),
                                    slice.contentWidth.toInt(),
                                    slice.rotation.toInt(),
                                    slice.durationUs,
                                    slice.fileCreationDateMs
                                )
                            )
                        }
                    }
                    2 -> {
                        // For a mask slice whose mask image is this path, library type 3001
                        // becomes an online reference when the material resolves and otherwise
                        // falls back to collectSlice; other library types upload the mask image as
                        // media type 7. If the mask image is a different file, the slice's own
                        // dataPath is checked by collectSlice.
                        val maskSVGInfo = slice.mask?.maskSVGInfo
                        if (maskSVGInfo != null && FileUtils.isSameFile(localUrlPath, maskSVGInfo.imagePath)) {
                            if (maskSVGInfo.resourceLibraryType == 3001) {
                                val maskLocalPath = materialService.resolveLocalPath(maskSVGInfo.identifier)
                                if (maskLocalPath != null) {
                                    // The resolved local path fills the third argument, the one
                                    // other branches fill with itemMd5, and buildAndEmitProjectMap
                                    // writes that field as the mapping entry's md5.
                                    onlineMediaInfoList.add(
                                        OnlineMediaInfo(
                                            maskSVGInfo.identifier,
                                            toOnlineRelativePath(localUrlPath),
                                            maskLocalPath,
                                            maskSVGInfo.resourceLibraryType
                                        )
                                    )
                                } else {
                                    collectSlice(
                                        localUrlPath,
                                        slice,
                                        localMediaInfoList,
                                        onlineMediaInfoList
                                    )
                                }
                            } else {
                                localMediaInfoList.add(
                                    LocalMediaInfo(
                                        maskSVGInfo.identifier,
                                        localUrlPath,
                                        7,
                                        maskSVGInfo.resourceLibraryType
                                    )
                                )
                            }
                        } else {
                            collectSlice(
                                localUrlPath,
                                slice,
                                localMediaInfoList,
                                onlineMediaInfoList
                            )
                        }
                    }
                    6 -> {
                        if (FileUtils.isSameFile(localUrlPath, slice.dataPath)) {
                            localMediaInfoList.add(
                                LocalMediaInfo(
                                    slice.identifier,
                                    localUrlPath,
                                    7,
                                    slice.resourceLibraryType,
                                    slice.contentHeight.toInt(),
                                    slice.contentWidth.toInt(),
                                    slice.rotation.toInt(),
                                    slice.durationUs,
                                    slice.fileCreationDateMs
                                )
                            )
                        }
                    }
                    2001 -> {
                        if (FileUtils.isSameFile(localUrlPath, slice.dataPath)) {
                            // An MD5 is preferred; with neither MD5 nor item id, or when the item
                            // id does not resolve, the file is not listed at all.
                            if (!TextUtils.isEmpty(slice.itemMd5)) {
                                onlineMediaInfoList.add(
                                    OnlineMediaInfo(
                                        slice.itemId,
                                        toOnlineRelativePath(localUrlPath),
                                        slice.itemMd5,
                                        slice.resourceLibraryType
                                    )
                                )
                            } else if (!TextUtils.isEmpty(slice.itemId)) {
                                materialService.resolveLocalPath(slice.itemId)
                                    ?.let { localPath ->
                                        onlineMediaInfoList.add(
                                            OnlineMediaInfo(
                                                slice.itemId,
                                                toOnlineRelativePath(localUrlPath),
                                                localPath,
                                                slice.resourceLibraryType
                                            )
                                        )
                                    }
                            }
                        }
                    }
                }
            }
            when {
                //遮罩的字体tff、otf也要备份
                FileUtils.isTtfOrOtfFile(localUrlPath) -> {
                    // Font files are added whether or not any slice references them, using the
                    // path as identifier so each font appears once.
                    localMediaInfoList.add(
                        LocalMediaInfo(
                            localUrlPath,
                            localUrlPath,
                            8
                        )
                    )
                }
            }
        }
        // distinctBy keeps the first entry per identifier; for instance two type 0 slices sharing
        // one dataPath produce a single local entry for that path.
        return Pair(localMediaInfoList.distinctBy { it.identifier }, onlineMediaInfoList.distinctBy { it.identifier })
    }

    /**
     * Same stripping as in onUploadComplete, so online relative paths match the form of stored
     * task paths.
     */
    private fun toOnlineRelativePath(path: String): String {
        val result = path.replace(rootPath, "")
        DebugLog.d("getOnlineElementRelativePath $path $result")
        return result
    }

    /**
     * Shared fallback for slices: it rechecks the slice's own dataPath, then adds an online
     * reference for online elements using the same MD5 or resolved-path rule as type 2001, and
     * otherwise a local upload of media type 2 whose identifier falls back to the path.
     */
    private suspend fun collectSlice(
        localUrlPath: String,
        slice: VideoSlice,
        localMediaInfoList: MutableList<LocalMediaInfo>,
        onlineMediaInfoList: MutableList<OnlineMediaInfo>
    ) {
        if (!FileUtils.isSameFile(localUrlPath, slice.dataPath)) return
        if (slice.isOnlineElement()) {
            if (!TextUtils.isEmpty(slice.itemMd5)) {
                onlineMediaInfoList.add(
                    OnlineMediaInfo(
                        slice.itemId,
                        toOnlineRelativePath(localUrlPath),
                        slice.itemMd5,
                        slice.resourceLibraryType
                    )
                )
            } else if (!TextUtils.isEmpty(slice.itemId)) {
                materialService.resolveLocalPath(slice.itemId)
                    ?.let { localPath ->
                        onlineMediaInfoList.add(
                            OnlineMediaInfo(
                                slice.itemId,
                                toOnlineRelativePath(localUrlPath),
                                localPath,
                                slice.resourceLibraryType
                            )
                        )
                    }
            }
        } else {
            localMediaInfoList.add(
                LocalMediaInfo(
                    slice.identifier ?: localUrlPath,
                    localUrlPath,
                    2,
                    slice.resourceLibraryType,
                    slice.contentHeight.toInt(),
                    slice.contentWidth.toInt(),
                    slice.rotation.toInt(),
                    slice.durationUs,
                    slice.fileCreationDateMs
                )
            )
        }
    }

    /**
     * Cover images are sent with media type 10018 and the cover flag, the size read from the file
     * (File.length gives 0 for a missing file), creation time in seconds and 5 MiB parts;
     * prepareParam then adapts the params to the path.
     */
    private fun observeCoverUpload(
        uploader: MediaUploader,
        coverPath: String
    ): Single<UploadResult> {
        logger.debug("observerCoverFileUpload $coverPath")
        val coverFileSize = File(coverPath).length()
        var addParams: AddMediaParam = ImmutableAddMediaParam.builder()
            .is_cover_img(true)
            .is_multipart(true)
            .file_size(coverFileSize)
            .media_type(10018)
            .media_create_at(System.currentTimeMillis() / 1000)
            .is_footage(false)
            .multipart_size(5 * 1024 * 1024)
            .file_type(FileUtils.getFileExtension(coverPath, false))
            .build()
        addParams = prepareParam(addParams, coverPath)
        return uploader.uploadWithIds(coverPath, null, null, null, addParams, this)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Resolution is written as height then width, so height 1080 and width 1920 give "1080x1920";
     * is_footage uses the same library type 1001 that addElementTask routes to footageFiles.
     */
    private fun observeFileUpload(uploader: MediaUploader, mediaFileInfo: LocalMediaInfo): Single<UploadResult> {
        logger.debug("observeFileUpload $mediaFileInfo")
        var addParams: AddMediaParam = ImmutableAddMediaParam.builder()
            .is_cover_img(false)
            .is_multipart(true)
            .media_create_at(System.currentTimeMillis() / 1000)
            .media_type(mediaFileInfo.mediaType)
            .pixel_height(mediaFileInfo.pixelHeight)
            .pixel_width(mediaFileInfo.pixelWidth)
            .resolution(mediaFileInfo.pixelHeight.toString() + "x" + mediaFileInfo.pixelWidth)
            .rotation(mediaFileInfo.rotation)
            .resourceLibraryType(mediaFileInfo.resourceLibraryType)
            .is_footage(mediaFileInfo.resourceLibraryType == 1001)
            .multipart_size(5 * 1024 * 1024)
            .file_type(FileUtils.getFileExtension(mediaFileInfo.path, false))
            .build()
        addParams = prepareParam(addParams, mediaFileInfo.path)
        return uploader.upload(mediaFileInfo.path, addParams, this)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The media type comes from the map value built by buildUploadTypeMap, so Config.json and step
     * files reach the server with different types.
     */
    private fun observeJsonFileUpload(
        uploader: MediaUploader,
        jsonFileEntry: Map.Entry<String, Int>
    ): Single<UploadResult> {
        logger.debug("observeJsonFileUpload ${jsonFileEntry.key} ${jsonFileEntry.value}")
        var addParams: AddMediaParam = ImmutableAddMediaParam.builder()
            .is_multipart(true)
            .media_type(jsonFileEntry.value)
            .media_create_at(System.currentTimeMillis() / 1000)
            .multipart_size(5 * 1024 * 1024)
            .is_footage(false)
            .file_type("json")
            .build()
        addParams = prepareParam(addParams, jsonFileEntry.key)
        return uploader.uploadWithIds(jsonFileEntry.key, null, null, null, addParams, this)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Single.create defers building the mapping until subscription, which in startUpload happens
     * only after every other upload has finished and been stored.
     */
    private fun observeProjectMapUpload(
        uploader: MediaUploader,
        onlineMediaList: List<OnlineMediaInfo>
    ): Single<UploadResult> {
        val localMapJsonPath = rootPath + File.separator + "project_mapping.json"
        return Single.create<AddMediaParam> {
            buildAndEmitProjectMap(onlineMediaList, localMapJsonPath, it)
        }.flatMap {
            uploader.upload(localMapJsonPath, it, this)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Starts from the stored tasks of this project, moves the root Config.json task out of the
     * element list into configJson, then lists online materials first followed by the remaining
     * stored tasks, writes the JSON under rootPath and emits upload params for it. An exception
     * thrown here reaches the Single as an error rather than a success.
     */
    private fun buildAndEmitProjectMap(
        onlineMediaList: List<OnlineMediaInfo>,
        localMapJsonPath: String,
        emitter: SingleEmitter<AddMediaParam>
    ) {
        var mapping = ProjectMapping(null, null, null, null, null, null, null)
        val backUpTasks = backupTaskDao.findByProjectId(this@CloudUploadTask.projectId)
            .toMutableList()
        //添加 Config.json 项
        backUpTasks.find { it.relativePath == File.separator + "Config.json" }
            ?.let { configTask ->
                backUpTasks.remove(configTask)
                mapping = mapping.copy(
                    configJson = ConfigJson(
                        configTask.uniqueId,
                        configTask.fileMd5,
                        configTask.relativePath
                    )
                )
            }
        //添加素材项
        val configs: ArrayList<ConfigJson> = ArrayList<ConfigJson>().also {
            it.addAll(onlineMediaList.map { mediaInfo -> ConfigJson(mediaInfo.identifier, mediaInfo.md5, mediaInfo.relativePath, mediaInfo.resourceLibraryType) })
            it.addAll(backUpTasks.map { task -> ConfigJson(task.uniqueId, task.fileMd5, task.relativePath, task.resourceLibraryType) })
        }
        mapping = mapping.copy(elements = configs)
        // The file must be written before the size below is read from it.
        CloudBackupManager.saveDraft(rootPath, Gson().toJson(mapping), "project_mapping.json")
        //参数准备
        var addParams: AddMediaParam = ImmutableAddMediaParam.builder()
            .is_multipart(true)
            .file_size(File(localMapJsonPath).length())
            .is_footage(false)
            .media_type(10017)
            .media_create_at(System.currentTimeMillis() / 1000)
            .multipart_size(5 * 1024 * 1024)
            .file_type("json")
            .build()
        addParams = prepareParam(addParams, localMapJsonPath)
        emitter.onSuccess(addParams)
    }

    /**
     * Pipeline: load the id and prepare the root, scan files and slices inside a coroutine, upload
     * all local files, then upload the mapping. The first error anywhere ends the chain and goes
     * to fail on the main thread; the returned Disposable cancels the whole chain.
     */
    override fun startUpload(uploader: MediaUploader): Disposable {
        return loadProjectId()
            .subscribeOn(Schedulers.io())
            .map {
                // The map result is the Unit returned by prepareRootDir; later steps read
                // projectId and rootPath from the fields instead.
                projectId = it
                rootPath = FileUtils.getCloudDir(CommonApplication.instance, it)
                prepareRootDir(rootPath)
            }
            .flatMap {
                // rxSingle runs the suspend block and, with no dispatcher given, uses
                // Dispatchers.Default.
                rxSingle {
                    // LinkedHashSet keeps scan order and drops duplicate paths.
                    val files = LinkedHashSet<String>().also { set ->
                        FileUtils.collectFilePaths(set, rootPath)
                    }
                    val videoSlices = ArrayList<VideoSlice>().also {
                        val drafts = drafts.ifEmpty { draftBrief.loadCurrentDrafts() }
                        for (draft in drafts) {
                            val draftSlices = ArrayList<VideoSlice>().also { slices ->
                                draft.videoSlices?.forEach { videoSlice ->
                                    slices.add(videoSlice)
                                }
                                // Sticker items contribute their stickerDalnoRel slice, so files
                                // they reference are matched like video slices.
                                draft.stickerItems?.forEach { stickerItem ->
                                    if (stickerItem.stickerDalnoRel != null) {
                                        slices.add(stickerItem.stickerDalnoRel)
                                    }
                                }
                            }
                            it.addAll(draftSlices)
                        }
                    }
                    // Stored tasks from earlier runs of this project are deleted before any new
                    // upload, so the mapping and page params see only records from this run.
                    backupTaskDao.findByProjectId(projectId).forEach {
                        backupTaskDao.delete(it)
                    }
                    getMediaInfoList(files, videoSlices)
                }
            }
            .flatMap { mediaInfoList ->
                val allUploadTasks = ArrayList<Single<UploadResult>>().also { uploadFiles ->
                    val pages = draftBrief.loadCurrentPages()
                    val coverFiles = collectPictureFiles(rootPath, pages)
                    // This local map shadows the jsonFiles field; it maps paths to media types,
                    // while the field holds uniqueIds.
                    val jsonFiles = buildUploadTypeMap(rootPath, pages)
                    mediaInfoList.first.forEach {
                        uploadFiles.add(observeFileUpload(uploader, it))
                    }
                    jsonFiles.forEach {
                        uploadFiles.add(observeJsonFileUpload(uploader, it))
                    }
                    coverFiles.forEach {
                        uploadFiles.add(observeCoverUpload(uploader, it))
                    }
                }
                // merge subscribes to every upload at once, each on the io scheduler, and toList
                // waits for all of them; an empty list still completes, so the mapping is uploaded
                // even when nothing else is.
                Single.merge(allUploadTasks)
                    .toList()
                    .flatMap {
                        observeProjectMapUpload(uploader, mediaInfoList.second)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread because of the observeOn above.
                onProjectReady(projectId)
            }, ::fail)
    }
}
