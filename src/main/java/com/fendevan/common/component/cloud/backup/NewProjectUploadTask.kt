/*
 * Uploads a local draft to the cloud, either as a new backup project or as an update to one
 * recorded earlier, depending on uploadType. loadProjectId gets the cloud project id and starts
 * the backupProjectRecord used for resuming. The media overrides route each file to the footage or
 * material endpoints, then confirm it and delete the local copy. onProjectReady sends the final
 * result. The progress and completion handlers each replace backupProjectRecord with an updated
 * copy and save it through the DAO on an IO coroutine.
 */
package com.fendevan.common.component.cloud.backup

import app.backup.BackupProjectDao
import app.common.CommonApplication
import app.db.entity.BackupProjectRecord
import org.greenrobot.eventbus.EventBus
import app.logging.LogManager
import log.Logger
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.common.model.cloud.CreateProjectParams
import com.fendevan.common.model.cloud.UpdateResultParams
import com.fendevan.common.model.cloud.UploadResultParams
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.project.ProjectDataParseHelper
import com.fendevan.data.project.config.ProjectDataGenerateConfig
import com.fendevan.videogenerator.draft.DraftHelper
import draft.CloudProjectChangedEvent
import draft.DraftProjectTitle
import draftname.DraftNameDataFetcher
import media.FileUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * uploadType is matched against "UPLOAD_TYPE_BACKUP" and "UPLOAD_TYPE_UPDATE". Any other value
 * takes the lookup path in loadProjectId, and uploadComplete then only logs an error, calling
 * neither markSucceeded nor fail.
 */
class NewProjectUploadTask(
    id: String,
    userId: Int,
    private val uploadType: String,
    draftBrief: DraftBrief,
    private val cloudRepository: CloudRepository,
    private val backupProjectRecordDao: BackupProjectDao
) : CloudUploadTask(id, userId, draftBrief) {

    /**
     * Resolved once at construction and reused as the cloud title, the record's projectName and
     * the DraftProjectTitle event payload, so a later rename of the draft is not picked up by this
     * task.
     */
    private val draftKey = DraftNameDataFetcher.resolveDraftName(draftBrief)

    /**
     * Lazy, so the tracker is fetched only when a backup project is created and its launchappZone
     * is needed.
     */
    private val devicePreference by lazy {
        CommonApplication.instance
            .appComponent
            .getEventTracker()
    }

    /**
     * Stays null until loadProjectId builds it; until then every copy-and-save step is skipped by
     * the safe calls.
     */
    var backupProjectRecord: BackupProjectRecord? = null
    private val logger = LogManager.getInstance().getLogger("NewProjectUploadTask")
    /**
     * Gives the Kotlin getter the JVM name getSaveDirPath2, which is the name Java callers must
     * use.
     */
    @get:JvmName("getSaveDirPath2")
    val saveDirPath: String
        get() = draftBrief.saveDirPath

    /**
     * The let captures the record as it is now, so later reassignments do not change this write.
     * The insert is launched and not awaited, so callers go on before it has finished.
     */
    private fun updateBackupProjectRecord() {
        backupProjectRecord?.let {
            scope.launch(Dispatchers.IO) {
                backupProjectRecordDao.insert(it)
            }
        }
    }

    private fun uploadComplete() {
        scope.launch(Dispatchers.IO) {
            // Both known types send the same file lists, thumbnail and pages. Only the update call
            // also sends title, size, time, duration and version, because the backup sent those in
            // createCloudProject.
            when (uploadType) {
                "UPLOAD_TYPE_BACKUP" -> {
                    cloudRepository.completeCloudProject(
                        projectId,
                        UploadResultParams(
                            footageFiles,
                            mediaFiles,
                            jsonFiles,
                            thumbPath,
                            buildPageParams()
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            Logger.d("Project upload to Cloud complete ")
                            markSucceeded()
                            // The zip flag is set only after the server accepts the result, so a
                            // failed final call leaves it false in the stored record.
                            backupProjectRecord = backupProjectRecord?.copy(
                                uploadProjectZipFinish = true,
                            )
                            updateBackupProjectRecord()
                            // The draft is reloaded from its save directory rather than reusing
                            // draftBrief, and its last-modified time is passed for both time
                            // arguments. The events are posted from the callback.
                            DraftHelper.updateProjectCloudInfo(
                                priority,
                                draftBrief.lastModifiedTimeMs,
                                draftBrief.lastModifiedTimeMs,
                                DraftBrief.loadFromDir(draftBrief.saveDirPath)
                            ) {
                                EventBus.getDefault().post(CloudProjectChangedEvent())
                                EventBus.getDefault().post(DraftProjectTitle(draftKey))
                            }
                        }, {
                            Logger.error(it.toString())
                            // Errors reach fail only through this subscriber; nothing here
                            // retries.
                            fail(it)
                        })
                }
                "UPLOAD_TYPE_UPDATE" -> {
                    cloudRepository.updateCloudProjectResult(
                        projectId,
                        UpdateResultParams(
                            footageFiles,
                            mediaFiles,
                            jsonFiles,
                            thumbPath,
                            title = draftKey,
                            size = draftBrief.draftSize,
                            modifierTime = draftBrief.lastModifiedTimeMs,
                            duration = draftBrief.durationMs,
                            version = draftBrief.version,
                            pages = buildPageParams()
                        )
                    ).subscribeOn(Schedulers.io())
                        .subscribe({
                            Logger.d("Project update to Cloud finish ")
                            markSucceeded()
                            backupProjectRecord = backupProjectRecord?.copy(
                                uploadProjectZipFinish = true
                            )
                            updateBackupProjectRecord()
                            EventBus.getDefault().post(DraftProjectTitle(draftKey))
                        }, {
                            Logger.error(it.toString())
                            fail(it)
                        })
                }
                else -> {
                    Logger.error("must need uploadType")
                }
            }
        }
    }

    /**
     * In backup mode, a new cloud project is created and its unique_id becomes the id. In any
     * other mode, the id comes from a record saved by an earlier backup for the same draft path
     * and priority value.
     */
    override fun loadProjectId(): Single<String> {
        if (uploadType == "UPLOAD_TYPE_BACKUP") {
            return cloudRepository.createCloudProject(
                CreateProjectParams(
                    draftKey,
                    duration = draftBrief.durationMs,
                    generateTime = draftBrief.createTimeMs,
                    modifierTime = draftBrief.lastModifiedTimeMs,
                    isPrivate = true,
                    zone = devicePreference.launchappZone.orEmpty(),
                    price = 0,
                    meta = "",
                    size = draftBrief.draftSize,
                    version = draftBrief.version
                )
            ).flatMap { projectDetail ->
                Single.create<String> {
                    // The record is built and its insert is launched before the id is emitted. The
                    // insert may still be running when the downstream steps start.
                    scope.launch {
                        backupProjectRecord = BackupProjectRecord(
                            projectId = projectDetail.unique_id,
                            projectName = draftKey,
                            draftPath = draftBrief.saveDirPath,
                            draftLastModifiedTimeMs = draftBrief.lastModifiedTimeMs,
                            uploadCachePath = "",
                            uploadElementFileFinish = false,
                            uploadProjectMapFinish = false,
                            uploadProjectZipFinish = false,
                            uploadBreakPoint = 0,
                            uploadLastTime = System.currentTimeMillis(),
                            uploadUserId = priority
                        )
                        updateBackupProjectRecord()
                        it.onSuccess(projectDetail.unique_id)
                    }
                }
            }
        } else {
            return Single.create {
                scope.launch {
                    // A missing record ends the Single with a NullPointerException whose message
                    // includes the draft, so update mode needs a prior backup by the same user.
                    val project = backupProjectRecordDao.findByDraftPathAndUserId(
                        draftBrief.saveDirPath,
                        priority
                    )
                        ?: return@launch it.onError(NullPointerException("failed query project " + draftBrief))
                    // Keeps the stored projectId but resets every progress flag and the break
                    // point to 0, so an update starts a fresh record.
                    backupProjectRecord = BackupProjectRecord(
                        projectId = project.projectId,
                        projectName = draftKey,
                        draftPath = draftBrief.saveDirPath,
                        draftLastModifiedTimeMs = draftBrief.lastModifiedTimeMs,
                        uploadCachePath = "",
                        uploadElementFileFinish = false,
                        uploadProjectMapFinish = false,
                        uploadProjectZipFinish = false,
                        uploadBreakPoint = 0,
                        uploadLastTime = System.currentTimeMillis(),
                        uploadUserId = priority
                    )
                    updateBackupProjectRecord()
                    it.onSuccess(project.projectId)
                }
            }
        }
    }

    /**
     * Writes the draft's generated project data into cacheDirPath; the media uploads read from
     * that folder.
     */
    override fun prepareRootDir(cacheDirPath: String) {
        ProjectDataParseHelper.handleGenerate(
            ProjectDataGenerateConfig(
                draftBrief = draftBrief,
                currentCreateProjectPath = cacheDirPath
            )
        )
    }

    /**
     * The media type from the add request is carried into the link params. Confirmation goes to
     * the footage or material endpoint to match addMedia, and the returned value is dropped so
     * that only success or error reaches the caller.
     */
    override fun createMediaLink(
        param: AddMediaParam,
        response: AddMediaResponse,
        builder: ImmutableGetMediaLinkParam.Builder
    ) = builder
        .media_type(param.media_type())
        .run {
            if (param.is_footage() == true) {
                // unique_id() is force-unwrapped, so a response without an id throws here before
                // any request is made.
                cloudRepository.confirmFootageUpload(response.unique_id()!!, build())
                    .flatMapCompletable {
                        Completable.complete()
                    }
            } else {
                cloudRepository.confirmMaterialUpload(response.unique_id()!!, build())
                    .flatMapCompletable {
                        Completable.complete()
                    }
            }
        }

    override fun addMedia(param: AddMediaParam) =
        if (param.is_footage() == true)
            cloudRepository.createFootage(param)
        else
            cloudRepository.createMaterial(param)

    override fun onProgress(progress: Int, filePath: String) {
        super.onProgress(progress, filePath)
        // a file finished uploading: persist the current break point
        if (progress == 100) {
            // The break point is set to 100, the progress value that triggered the update, and not
            // to a count of finished files.
            backupProjectRecord = backupProjectRecord?.copy(
                uploadBreakPoint = progress
            )
            updateBackupProjectRecord()
        }
    }

    override fun onUploadComplete(response: AddMediaResponse, path: String, param: AddMediaParam) {
        // The base handling runs first, because the file at path is deleted right after it.
        super.onUploadComplete(response, path, param)
        FileUtils.deleteRecursivelyByPath(path)
    }

    override fun onProjectReady(projectId: String) {
        // The projectId argument is unused; uploadComplete reads the task's own projectId.
        uploadComplete()
    }

    override fun onPrepare() {
        // The base preparation runs first. Then the local record for projectId is deleted on the
        // calling thread, and the cloud project is cancelled in the background.
        super.onPrepare()
        backupProjectRecordDao.deleteByProjectId(projectId)
        cloudRepository.cancelCloudProject(projectId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The cancel result is only logged; a failed cancel leaves the cloud project in
                // place and the task goes on.
                Logger.d("cancel Backup Task success")
            }, {
                Logger.d("%s cancel Backup Task fail", it)
            })
    }
}
