/*
 * Keeps the local template records and the files that go with them: it saves, imports, updates,
 * deletes and queries templates through a DAO, and writes template data into template.json or into
 * the media file's metadata. init must run first because it assigns the lateinit store, the like
 * DAO and gson; it then runs the migration on IO under the write lock, and loadLocalTemplates
 * waits for that lock through its read lock. The save and import paths end in persistTemplate,
 * which embeds params into the media file, stores the record and caches music beats. Changes are
 * broadcast as EventBus events so that listeners can refresh. templateCount is kept current by a
 * flow that collects templates of source type 1.
 */
package com.fendevan.template.component.local

import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.annotation.WorkerThread
import app.di3.ComponentFactory
import app.logging.LogManager
import app.media.MediaFormats
import app.permission.Md5Utils
import app.core.MediaApplication
import app.template.TemplatePrefs
import app.template.database.LikeTemplateDao
import com.fendevan.data.project.getProjectShareConfigInfo
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.helper.toLongList
import com.fendevan.template.component.helper.toTemplateInfo
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.TemplateAuthorModel
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.component.repository.model.LikeTemplate
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.videogenerator.music.MusicBeatManager
import com.google.gson.Gson
import media.FileUtils
import app.media2.VideoInfoUtils
import event.TemplateChangeEvent
import event.TemplateCreateEvent
import event.TemplateLikeEvent
import event.TemplateListEvent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.common.CommonApplication
import com.fendevan.common.component.account.AccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.FileReader
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import tags.MetadataWriter
import metadata.MetadataInfo

/**
 *  本地模板管理
 *  1. 负责管理模板的写操作
 *  2. 保存本地，创建好的模板信息。 （包括模板文件路径，保存 cache 映射）
 *  3. 更新本地模板文件。
 *  4. 提供查询本地模板信息。
 */
object LocalTemplateManager {

    private val logger = LogManager.getInstance().getLogger("LocalTemplateManager")
    /**
     * Resolved from the application component on first access; it supplies the user id and the
     * profile that are stamped onto saved templates.
     */
    private val accountService: AccountManager by lazy {
        CommonApplication.getAppComponent(MediaApplication.getApplication()).getAccountManager()
    }


    /**
     * Size of the latest list of source-type-1 templates, written by observeTemplateCreate; it
     * stays 0 until init's background job has started collecting.
     */
    var templateCount = 0
    /**
     * Assigned in init; any serialization before init throws UninitializedPropertyAccessException.
     */
    private lateinit var gson: Gson

    /**
     * SupervisorJob keeps one failing child from cancelling the others; the default dispatcher is
     * main, and IO work switches to IO explicitly. The scope is never cancelled, so its collectors
     * live for the whole process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The write side is held only by init's migration and the read side only by
     * loadLocalTemplates, so only that query waits for the migration; other methods do not take
     * the lock.
     */
    private val lock = ReentrantReadWriteLock()

    private lateinit var dataStore: LocalTemplateDao

    private val templatePreference: TemplatePrefs by lazy {
        ComponentFactory.obtainComponent(MediaApplication.getApplication()).templateAssets
    }
    private lateinit var likeTemplateDao: LikeTemplateDao

    /**
     * Fields are set synchronously before the launch, so DAO-based methods work as soon as init
     * returns, even while the migration is still running. Calling init again would start a second
     * migration and a second count collector.
     */
    fun init(oldLocalTemplateDataStore: LocalTemplateStore?) {
        dataStore = RoomLocalTemplateDataStore.getOrCreate()
        likeTemplateDao = OnlineTemplateDatabase.getInstance(MediaApplication.getApplication()).likeTemplateDao()
        gson = MediaApplication.getApplication().gson
        scope.launch(Dispatchers.IO) {
            try {
                lock.writeLock().lock()
                if (oldLocalTemplateDataStore != null) {
                    LocalTemplateMigrator.migrate(oldLocalTemplateDataStore)
                }
                dataStore.deleteAll()
                // This only launches a collector in scope and does not block, so the write lock is
                // released right after it.
                observeTemplateCreate()
            } finally {
                // Unlocking in finally releases the lock even if the migration throws; otherwise
                // loadLocalTemplates would block forever.
                lock.writeLock().unlock()
            }
        }
    }

    /**
     * 检测模板数量放生变化（包括添加、删除）
     */
    private fun observeTemplateCreate() {
        // Source type 1 is the value saveTemplate assigns, so the count covers templates saved
        // through saveTemplateAsync. distinctUntilChanged relies on list equality, so an emission
        // with equal contents does not update the count.
        scope.launch {
            observeTemplatesBySource(1) // 获取通过自己创建的模板列表流
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged() // // 过滤出连续不相同的值。如果当前流与上一次发出的值相同，则会忽略当前流，以避免重复发布
                .onEach { creationTemplates ->
                    // 更新模板数量
                    templateCount = creationTemplates.size
                    Timber.d("observeTemplateCreate " + templateCount)
                }
                .collect()
        }
    }

    /**
     *  更新模板点赞状态
     */
    suspend fun updateTemplateFavorite(templateId: Int, creationType: Int, isFavorite: Boolean) {
        // Unliking removes the row by id and liking inserts a row stamped with the current time;
        // the event is posted in both cases after the DAO call returns.
        if (!isFavorite) {
            likeTemplateDao.deleteById(templateId)
        } else {
            val item = LikeTemplate(templateId, creationType, System.currentTimeMillis())
            likeTemplateDao.insert(item)
        }
        EventBus.getDefault().post(TemplateLikeEvent(templateId, isFavorite))
    }

    /**
     * 更新本地模板信息
     */
    fun updateLocalTemplate(localTemplate: LocalTemplate) {
        // A change event is posted only when the store reports a successful update, so an unknown
        // template produces no event.
        if (dataStore.updateTemplate(localTemplate)) {
            // 发布模板修改事件
            EventBus.getDefault().post(TemplateChangeEvent(localTemplate))
        }
    }

    /**
     * Runs asynchronously on IO, and an unknown uuid does nothing. Unlike updateLocalTemplate, the
     * change event is posted whatever the update returns, and it is posted from the IO thread.
     */
    fun updateTemplatePublishState(templateId: String, publishState: Int) {
        scope.launch(Dispatchers.IO) {
            val localTemplate = dataStore.getByUuid(templateId)
            if (localTemplate != null) {
                localTemplate.publishState = publishState
                dataStore.updateTemplate(localTemplate)
                EventBus.getDefault().post(TemplateChangeEvent(localTemplate))
            }
        }
    }

    /**
     * Fills a TemplateInfo from the concrete template type and writes it as template.json; any
     * other type writes nothing. Only file names are stored for the cover and the video, and
     * loadTemplateFromDir joins them back onto the template directory.
     */
    fun writeTemplateJson(localTemplate: LocalTemplate, templateDir: String) {
        val templateInfo = toTemplateInfo(localTemplate)
        // For saved online templates the clip, background and size data come from the wrapped
        // online template, and the local file paths come from the wrapper.
        if (localTemplate is SavedOnlineTemplate) {
            localTemplate.localBackgroundPath?.let {
                templateInfo.coverFilename = FileUtils.getFileName(it, false)
            }
            localTemplate.localMediaPath?.let {
                templateInfo.videoFilename = FileUtils.getFileName(it, false)
            }
            val onlineTemplate = localTemplate.onlineTemplate
            templateInfo.clips = onlineTemplate.clips
            templateInfo.background = onlineTemplate.background
            templateInfo.postvideourl = onlineTemplate.postvideourl
            templateInfo.pixel_width = onlineTemplate.pixelWidth
            templateInfo.pixel_height = onlineTemplate.pixelHeight
            templateInfo.freeEditMode = onlineTemplate.freeEditMode
            templateInfo.user_id = localTemplate.author.user_id
            templateInfo.author = localTemplate.author

            // Writes atomically, under the same file name that loadTemplateFromDir reads.
            FileUtils.writeTextFileAtomic(
                templateDir + File.separator + "template.json",
                gson.toJson(templateInfo)
            )


        } else if (localTemplate is MediaTemplate) {
            localTemplate.localCoverPath?.let {
                templateInfo.coverFilename = FileUtils.getFileName(it, false)
            }
            localTemplate.localMediaPath?.let {
                templateInfo.videoFilename = FileUtils.getFileName(it, false)
            }
            templateInfo.clips = localTemplate.clips
            templateInfo.background = localTemplate.coverUrl
            templateInfo.postvideourl = localTemplate.mediaUrl
            templateInfo.pixel_width = localTemplate.pixelWidth
            templateInfo.pixel_height = localTemplate.pixelHeight
            templateInfo.freeEditMode = localTemplate.freeEditMode
            // A MediaTemplate author may be null, and user_id then falls back to 0.
            templateInfo.user_id = localTemplate.author?.user_id ?: 0
            templateInfo.author = localTemplate.author
            FileUtils.writeTextFileAtomic(
                templateDir + File.separator + "template.json",
                gson.toJson(templateInfo)
            )
        }
    }

    /**
     * Fire and forget on IO: the record is dropped by uuid and no event is posted.
     */
    fun applyUsed(uuid: String) {
        scope.launch(Dispatchers.IO) {
            dataStore.deleteByUuid(uuid)
        }
    }

    /**
     * Single.create is lazy, so nothing is saved until subscription, and each subscription saves
     * again. The work runs on the subscribing thread and writes both the database and the files,
     * so it should be subscribed on a background scheduler.
     */
    fun <T : LocalTemplate> saveTemplateAsync(localTemplate: T): Single<T> {
        prepare()
        return Single.create { emitter -> saveTemplate(localTemplate, emitter) }
    }

    @WorkerThread
    fun deleteLocalTemplate(localTemplate: LocalTemplate) {
        logger.debug("deleteLocalTemplate $localTemplate")
        dataStore.removeTemplate(localTemplate)
        localTemplate.delete()
    }

    fun getTemplateById(id: Int): LocalTemplate? {
        return dataStore.getById(id)
    }

    /**
     * Returns the server-side id that the store keeps for this uuid, not the local id that
     * getTemplateById takes.
     */
    fun getIdByUuid(templateId: String): Int? {
        return dataStore.getServerIdByUuid(templateId)
    }

    /**
     * Only computes the local paths under templatesDir/uuid; nothing is downloaded here. Each file
     * name is the MD5 of its URL plus that URL's extension, so the same URL always maps to the
     * same file; for example, an .mp4 URL becomes <md5>.mp4.
     */
    fun saveOnlineTemplate(savedOnlineTemplate: SavedOnlineTemplate?) {
        prepare()
        if (savedOnlineTemplate == null) return
        val onlineTemplate = savedOnlineTemplate.onlineTemplate ?: return
        val localTemplateFolderPath =
            FileUtils.getTemplatesDir(MediaApplication.getApplication()) + File.separator + onlineTemplate.uuid
        savedOnlineTemplate.localTemplateFolderPath = localTemplateFolderPath
        val workParam = onlineTemplate.workParam
        if (workParam != null && workParam.music != null) {
            // Every music entry that has a URL gets its own savePath, but localMediaPath is
            // overwritten each time, so the last entry wins unless postvideourl replaces it below.
            for (workParamMusic in workParam.music) {
                if (!TextUtils.isEmpty(workParamMusic.externalUrl)) {
                    val externalUrl = workParamMusic.externalUrl
                    val fileName =
                        Md5Utils.md5OfString(externalUrl) + "." + FileUtils.getFileExtensionFromUrl(
                            externalUrl
                        )
                    val savePath = localTemplateFolderPath + File.separator + fileName
                    workParamMusic.savePath = savePath
                    savedOnlineTemplate.localMediaPath = savePath
                }
            }
        }
        // This is assigned after the music loop, so the post video path takes precedence over
        // music for localMediaPath.
        if (onlineTemplate.postvideourl != null && !TextUtils.isEmpty(onlineTemplate.postvideourl)) {
            val postvideourl = onlineTemplate.postvideourl
            val fileName =
                Md5Utils.md5OfString(postvideourl) + "." + FileUtils.getFileExtensionFromUrl(
                    postvideourl
                )
            val savePath = localTemplateFolderPath + File.separator + fileName
            savedOnlineTemplate.localMediaPath = savePath
        }
        if (onlineTemplate.background != null && !TextUtils.isEmpty(onlineTemplate.background)) {
            val background = onlineTemplate.background
            val fileName =
                Md5Utils.md5OfString(background) + "." + FileUtils.getFileExtensionFromUrl(
                    background
                )
            val savePath = localTemplateFolderPath + File.separator + fileName
            savedOnlineTemplate.localBackgroundPath = savePath
        }

        if (onlineTemplate.vntUrl != null && !TextUtils.isEmpty(onlineTemplate.vntUrl)) {
            val vntUrl = onlineTemplate.vntUrl
            val fileName = Md5Utils.md5OfString(vntUrl) + "." + FileUtils.getFileExtensionFromUrl(
                vntUrl
            )
            val savePath = localTemplateFolderPath + File.separator + fileName
            savedOnlineTemplate.localVntPath = savePath
        }

        // PIP templates skip embedding params into the media file.
        if (!savedOnlineTemplate.isPipTemplate) {
            writeParamsToFile(savedOnlineTemplate)
        }
        // Beats are cached only if the file at localMediaPath already exists, because
        // cacheMusicBeats checks for it.
        cacheMusicBeats(savedOnlineTemplate)

        // Uses insert or update depending on the uuid, so saving the same online template twice
        // does not create a duplicate record.
        if (!dataStore.existsByUuid(savedOnlineTemplate.UUID)) {
            dataStore.saveTemplate(savedOnlineTemplate)
        } else {
            logger.info("Template id: $savedOnlineTemplate already saved")
            dataStore.updateTemplate(savedOnlineTemplate)
        }

        // 服务端模板数据和本地模板数据关联
        dataStore.markPublished(savedOnlineTemplate, onlineTemplate.id, onlineTemplate.uuid)
        // 模板列表事件
        EventBus.getDefault().post(TemplateListEvent(savedOnlineTemplate, onlineTemplate.id))
        return
    }


    /**
     * Returns null when template.json is missing, cannot be parsed or has no uuid. A stored
     * template whose source type is not 2 is returned unchanged. A stored imported template is
     * replaced, and its old folder is deleted only when it differs from templateDir, so
     * re-importing from the same folder keeps its files.
     */
    @WorkerThread
    fun loadTemplateFromDir(templateDir: String): LocalTemplate? {
        val filePath = templateDir + File.separator + "template.json"
        val file = File(filePath)
        var templateInfo: TemplateInfo? = null
        if (file.exists()) {
            try {
                // Parse errors are printed and swallowed, which leads to the null return below.
                templateInfo = FileReader(file).use { gson.fromJson(it, TemplateInfo::class.java) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (templateInfo == null) {
            logger.error("templateInfo is null")
            return null
        }

        val uuid = templateInfo.uuid
        if (uuid.isNullOrEmpty()) return null

        val template = dataStore.getByUuid(uuid)
        if (template != null && template.sourceType != 2) {
            return template // 不支持覆盖用户创建的模板信息
        }
        if (template != null && template.sourceType == 2) {
            dataStore.removeTemplate(template)
            if (template is ImportedTemplate) {
                val origPath = template.templateImportedFolderPath
                if (templateDir != origPath) {
                    deleteImportedFolder(template)
                }
            }
        }

        val importedTemplate = ImportedTemplate()
        importedTemplate.templateInfo = templateInfo

        val videoPath = templateDir + File.separator + templateInfo.videoFilename
        val thumbnailPath = templateDir + File.separator + templateInfo.coverFilename
        // Uses the stored dimensions when both are positive and otherwise probes the video; if
        // probing fails, width and height keep their ImportedTemplate defaults.
        if (templateInfo.pixel_width > 0 && templateInfo.pixel_height > 0) {
            importedTemplate.width = templateInfo.pixel_width
            importedTemplate.height = templateInfo.pixel_height
        } else {
            val videoInfo = VideoInfoUtils.getVideoInfo(videoPath)
            if (videoInfo != null) {
                importedTemplate.width = videoInfo.width
                importedTemplate.height = videoInfo.height
            }
        }
        importedTemplate.videoPath = videoPath
        importedTemplate.thumbnailPath = thumbnailPath
        importedTemplate.contentUrl = templateInfo.postvideourl
        importedTemplate.thumbnailUrl = templateInfo.background
        importedTemplate.templateType = 3
        importedTemplate.setUUID(templateInfo.uuid.orEmpty())
        importedTemplate.publishState = 1
        importedTemplate.setAuthorInfo(templateInfo.user_id, templateInfo.author)
        // Source type 2 marks imported records, which is the value checked above when deciding
        // whether a stored record may be replaced.
        importedTemplate.setSourceType(2)
        importedTemplate.templateImportedFolderPath = templateDir
        importedTemplate.setLastModifiedTime(System.currentTimeMillis())
        val dataDir = templateDir + File.separator + "Data"
        // The share config is read from the Data subfolder of the imported directory.
        importedTemplate.projectShareConfigInfo = getProjectShareConfigInfo(dataDir)
        // Persisting can also rewrite the comment metadata of the imported media file; see
        // writeParamsToFile.
        persistTemplate(importedTemplate)
        EventBus.getDefault().post(TemplateCreateEvent(importedTemplate))
        return importedTemplate
    }

    /**
     * Holds the read lock, so it waits for init's migration to finish, and passes -1 as the limit.
     * Results are sorted newest first by lastModifiedTime because rhs is compared before lhs; for
     * example, times 100 and 200 come back as 200, then 100.
     */
    suspend fun loadLocalTemplates(
        sourceTypes: Int,
        creationTypes: List<Int>
    ): List<LocalTemplate> {
        return withContext(Dispatchers.IO) {
            lock.readLock().withLock {
                prepare()
                val templates: List<LocalTemplate> =
                    dataStore.queryBySourceTypes(sourceTypes, creationTypes, -1)
                val resultTemplates: MutableList<LocalTemplate> = ArrayList()
                resultTemplates.addAll(templates)
                if (resultTemplates.size > 1) {
                    resultTemplates.sortWith(Comparator { lhs, rhs ->
                        compareValues(
                            rhs.lastModifiedTime,
                            lhs.lastModifiedTime
                        )
                    })
                }
                resultTemplates
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread without the lock.
     */
    fun queryTemplates(creationTypes: List<Int>, limit: Int): List<LocalTemplate?> {
        prepare()
        return dataStore.queryByCreationTypes(creationTypes, limit)
    }

    /**
     * Runs on the caller's thread. The template is marked published with the server id, and media
     * templates also take the server URLs; a change event is posted only if markPublished
     * succeeds.
     */
    fun notifyTemplateUploaded(templateId: String, serverTemplate: OnlineTemplate) {
        logger.debug("notifyTemplateUploaded $templateId $serverTemplate")
        val localTemplate = dataStore.getByUuid(templateId)
        if (localTemplate != null) {
            localTemplate.publishState = 1
            localTemplate.publishId = serverTemplate.id
            if (localTemplate is MediaTemplate) {
                localTemplate.mediaUrl = serverTemplate.postvideourl
                localTemplate.coverUrl = serverTemplate.background
                localTemplate.vntUrl = serverTemplate.vntUrl
            }
            if (dataStore.markPublished(
                    localTemplate,
                    serverTemplate.id,
                    serverTemplate.uuid
                )
            ) {
                logger.debug("Update template $templateId serverId to ${serverTemplate.id}")
                EventBus.getDefault().post(TemplateChangeEvent(localTemplate))
            } else {
                logger.debug("updateTemplateServerId failed")
            }
        }
    }

    /**
     * The store's flow is shifted onto IO, so the query runs off the collector's thread.
     */
    fun observeTemplatesBySource(sourceTypes: Int): Flow<List<LocalTemplate>> {
        return dataStore.observeBySourceTypes(sourceTypes)
            .flowOn(Dispatchers.IO)
    }

    fun observeTemplatesByCreationType(
        creationTypes: List<Int>,
        limit: Int
    ): Flow<List<LocalTemplate?>> {
        prepare()
        return dataStore.observeByCreationTypes(creationTypes, limit)
    }


    /**
     * Chooses the template info and the target media file by type; imported templates prefer the
     * video, then the music, then an empty path. The current account always replaces the author.
     * The JSON is Base64-encoded without line wraps, behind a fixed marker prefix, and written as
     * the file's comment metadata.
     */
    private fun writeParamsToFile(localTemplate: LocalTemplate?) {
        val path: String
        val templateInfo: TemplateInfo
        if (localTemplate == null) {
            return
        } else if (localTemplate is MusicTemplate) {
            templateInfo = toTemplateInfo(localTemplate)
            path = localTemplate.audioInfo.path
        } else if (localTemplate is VideoTemplate) {
            templateInfo = toTemplateInfo(localTemplate)
            path = localTemplate.videoPath
        } else if (localTemplate is SavedOnlineTemplate) {
            templateInfo = toTemplateInfo(localTemplate)
            path = localTemplate.localMediaPath ?: ""
        } else if (localTemplate is ImportedTemplate) {
            if (localTemplate.templateInfo == null) {
                return
            } else {
                // The double-bang is safe only because of the null check just above; the same
                // reasoning covers videoPath and musicPath, which fileExists has confirmed.
                templateInfo = localTemplate.templateInfo!!
                if (FileUtils.fileExists(localTemplate.videoPath)) {
                    path = localTemplate.videoPath!!
                } else if (FileUtils.fileExists(localTemplate.musicPath)) {
                    path = localTemplate.musicPath!!
                } else {
                    path = ""
                }
            }
        } else {
            return
        }
        templateInfo.user_id = accountService.userId
        templateInfo.author = TemplateAuthorModel(
            accountService.userId, accountService.username,
            accountService.nickname, accountService.avatar
        )
        // Params are converted with copyToMedia before serialization, and a null params value
        // stays null.
        templateInfo.params = templateInfo.params?.copyToMedia()

        // An empty path or a non-audio/video file ends the method here, so nothing is embedded for
        // it.
        if (!MediaFormats.isAudioVideoExtension(path)) {
            return
        }

        val metadataInfo = MetadataInfo()
        // und is the ISO 639 code for an undetermined language.
        metadataInfo.language = "und"
        val jsonStr = gson.toJson(templateInfo)
        val b64TemplateStr = Base64.encodeToString(jsonStr.toByteArray(), Base64.NO_WRAP)
        val comment = "----me.vlognow.template----" + b64TemplateStr
        metadataInfo.comment = comment
        // Write failures are logged, not thrown, so the caller's save still continues.
        try {
            MetadataWriter.write(path, metadataInfo)
        } catch (e: Exception) {
            Timber.e(e, "Fail to write param to file")
        }
    }

    private fun prepare() {
    }

    /**
     * Stamps the author only when a user is logged in (the user id is not -1) and marks source
     * type 1, which observeTemplateCreate counts. Failures go to the emitter instead of being
     * thrown, and the create event is posted only after persisting succeeds.
     */
    private fun <T : LocalTemplate> saveTemplate(
        localTemplate: T,
        emitter: SingleEmitter<T>
    ) {
        val userId = accountService.userId
        if (userId != -1) {
            localTemplate.setAuthorInfo(
                userId, TemplateAuthorModel(
                    userId, accountService.username,
                    accountService.nickname, accountService.avatar
                )
            )
        }
        localTemplate.setSourceType(1)
        try {
            persistTemplate(localTemplate)
            EventBus.getDefault().post(TemplateCreateEvent(localTemplate))
            emitter.onSuccess(localTemplate)
        } catch (e: Exception) {
            Log.e("LocalTemplateManager", "Fail to save local template", e)
            emitter.onError(e)
        }
    }

    private fun deleteImportedFolder(template: ImportedTemplate) {
        val folderPath = template.templateImportedFolderPath
        // A null folder path is a no-op; otherwise the whole folder is deleted recursively.
        if (folderPath != null) {
            FileUtils.deleteRecursivelyByPath(folderPath)
        }
    }

    /**
     * Params are embedded into the media file before the record is saved, and beats are cached
     * last. PIP and image-text templates skip the embedding.
     */
    private fun persistTemplate(localTemplate: LocalTemplate) {
        if (!localTemplate.isPipTemplate && !localTemplate.isImageTextTemplate) {
            writeParamsToFile(localTemplate)
        }
        dataStore.saveTemplate(localTemplate)
        cacheMusicBeats(localTemplate)
    }

    private fun cacheMusicBeats(template: LocalTemplate) {
        // Each template branch contributes at most one path, so this map holds zero or one entry.
        val musicBeats = LinkedHashMap<String, ArrayList<Long>>()
        if (template is MusicTemplate) {
            val beats = template.audioInfo.musicBeats
            if (beats != null) {
                val path = template.audioInfo.path
                musicBeats[path] = beats
            }
        } else if (template is VideoTemplate) {
            if (FileUtils.fileExists(template.musicFilePath) && template.musicBeats != null) {
                musicBeats[template.musicFilePath] = template.musicBeats
            }
        } else if (template is SavedOnlineTemplate) {
            // Only the first music entry's beats are used, keyed by localMediaPath, which may
            // point to the post video instead of the music file.
            val workParam = template.onlineTemplate.workParam
            if (workParam != null) {
                val musicParams = workParam.music
                if (musicParams != null) {
                    val musicParam = musicParams.firstOrNull()
                    if (musicParam != null) {
                        val localMediaPath = template.localMediaPath
                        if (FileUtils.fileExists(localMediaPath)) {
                            val jsonArray = musicParam.beatsArray
                            if (jsonArray != null) {
                                // The JSON beat array is converted into a list of longs.
                                musicBeats[localMediaPath!!] =
                                    toLongList(jsonArray)
                            }
                        }
                    }
                }
            }
        } else if (template is ImportedTemplate) {
            val beats = template.beats
            if (beats != null && !TextUtils.isEmpty(template.musicPath)) {
                val musicPath: String = template.musicPath!!
                musicBeats[musicPath] = beats
            }
        }
        // Empty beat lists are skipped, and beats already cached for a path are never overwritten.
        for ((key, value) in musicBeats) {
            if (value.isNotEmpty() && MusicBeatManager.getMusicBeats(key) == null
            ) {
                MusicBeatManager.saveMusicBeats(key, value)
            }
        }
    }


}
