/*
 * Runs a cloud backup or update of one local draft as a CloudUploadTask, supplying the
 * project-creation, media-registration and completion calls that the base class drives.
 * createProject either registers a new cloud project or reuses the id of a stored backup row, and
 * both paths keep an in-memory BackupProjectRecord that is written to the DAO on an IO coroutine
 * whenever it changes. Each medium goes to the footage or the material endpoint according to
 * is_footage. When uploading ends, onProjectUploaded sends a complete or update request chosen by
 * uploadType, marks the record uploaded and posts events, while cancel removes the row and cancels
 * the cloud project.
 */
package com.fendevan.cloud.component.task.backup

import bus.EventDispatcher
import app.backup.BackupProjectDao
import app.cloud.CloudProjectRepository
import app.preference.DevicePreference
import com.fendevan.common.CommonApplication
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.CreateProjectParams
import com.fendevan.common.model.cloud.UpdateResultParams
import com.fendevan.common.model.cloud.UploadResultParams
import com.fendevan.core.draft.DraftFileHelper
import com.fendevan.core.util.StoragePathUtils
import entity.BackupProjectRecord
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.project.ProjectDataParseHelper
import com.fendevan.data.project.config.ProjectDataGenerateConfig
import com.fendevan.vlog.base.models.ApiResponse
import draft.model.DraftProjectLabel
import logger.LoggerFactory
import logging.AppLogger
import event.BackupCompletedEvent
import project.ProjectIdHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * uploadType picks the flow: only "UPLOAD_TYPE_BACKUP" and "UPLOAD_TYPE_UPDATE" are handled in
 * onProjectUploaded, and createProject treats every value other than the backup one as an existing
 * project.
 */
class NewProjectUploadTask(
    id: String,
    userId: Int,
    private val uploadType: String,
    draftBrief: DraftBrief,
    private val cloudRepository: CloudProjectRepository,
    private val backupProjectRecordDao: BackupProjectDao
) : CloudUploadTask(id, userId, draftBrief) {

    private val logger = LoggerFactory.getInstance().getLogger("NewProjectUploadTask")
    /**
     * Derived once from the draft at construction; this local id differs from the cloud id passed
     * into onProjectUploaded and cancel.
     */
    private val projectId = ProjectIdHelper.getProjectId(draftBrief)
    /**
     * Lazy, so the preference component is first looked up when a new backup's CreateProjectParams
     * reads the zone.
     */
    private val cloudService : DevicePreference by lazy { obtainCloudService() }
    /**
     * Null until createProject emits; while it is null, the progress and completion handlers skip
     * persistence because of the safe calls.
     */
    var backupProjectRecord: BackupProjectRecord? = null

    /**
     * Fire-and-forget: the insert runs later on the task scope's IO dispatcher with the record
     * captured at call time, so callers never wait for the write or see its failure.
     */
    private fun updateBackupProjectRecord() {
        backupProjectRecord?.let { item ->
            getTaskScope().launch(Dispatchers.IO) {
                backupProjectRecordDao.insert(item)
            }
        }
    }

    /**
     * Builds the record only when the Single is subscribed, after the server has returned the
     * project, keying it by the server's unique_id and emitting that id as the cloud project id.
     */
    private fun createOrUpdateProjectSingle(projectDetail: CloudProjectDetail): Single<String> {
        return rxSingle {
            backupProjectRecord = BackupProjectRecord(
                id = projectDetail.unique_id,
                projectId = projectId,
                path = getDraftBrief().saveDirPath,
                lastModifiedTimeMs = getDraftBrief().lastModifiedTimeMs,
                errorMessage = "",
                uploadProcessing = false,
                uploadError = false,
                uploaded = false,
                progress = 0,
                createTimeMs = System.currentTimeMillis(),
                userId = getUserId()
            )

            updateBackupProjectRecord()

            projectDetail.unique_id
        }
    }
    override fun createProject(): Single<String> {
        // 新备份
        return if (uploadType == "UPLOAD_TYPE_BACKUP") {
            // Zone comes from the device preferences; the draft's duration, times, size and
            // version are sent positionally.
            cloudRepository.createProject(
                CreateProjectParams(
                    projectId, getDraftBrief().durationMs,
                    getDraftBrief().createTimeMs,
                    getDraftBrief().lastModifiedTimeMs,
                    true,
                    cloudService.zone,
                    0,
                    "",
                    getDraftBrief().draftSize,
                    getDraftBrief().version
                )
            ).flatMap { projectDetail ->
                createOrUpdateProjectSingle(projectDetail)
            }
        } else {
            // 旧项目的备份
            rxSingle {
                getDraftBrief().saveDirPath.let {
                    // When no row matches this draft path and user, the Single fails with a
                    // NullPointerException naming the draft, so the task stops before any media
                    // upload.
                    val backupProjectRecord = backupProjectRecordDao.findByDraftPathAndUserId(it, getUserId())
                        ?: throw NullPointerException("failed query project ${getDraftBrief()}")

                    // The elvis above guarantees a non-null value here; the new record keeps the
                    // stored id but resets the flags, progress and createTimeMs.
                    backupProjectRecord?.let { item ->
                        this@NewProjectUploadTask.backupProjectRecord = BackupProjectRecord(
                            id = item.id,
                            projectId = projectId,
                            path = getDraftBrief().saveDirPath,
                            lastModifiedTimeMs = getDraftBrief().lastModifiedTimeMs,
                            errorMessage = "",
                            uploadProcessing = false,
                            uploadError = false,
                            uploaded = false,
                            progress = 0,
                            createTimeMs = System.currentTimeMillis(),
                            userId = getUserId()
                        )
                    }

                    updateBackupProjectRecord()

                    // The stored id becomes the cloud project id for the rest of the task.
                    backupProjectRecord.id
                }
            }
        }
    }

    override suspend fun generateProjectData(cacheDirPath: String) {
        // Writes the project data generated from the draft into cacheDirPath.
        ProjectDataParseHelper.handleGenerate(
            ProjectDataGenerateConfig(
                getDraftBrief(),
                cacheDirPath
            )
        )
    }

    override fun createMediaLink(
        param: AddMediaParam,
        response: AddMediaResponse,
        builder: ImmutableGetMediaLinkParam.Builder
    ): Completable {
        // Mutates the caller's builder, so media_type is set before build() below.
        builder.media_type(param.media_type())
        return if (param.is_footage() == true) {
            // The callback's value is discarded; only success or error reaches the Completable,
            // and a null unique_id throws here.
            cloudRepository.getFootageUploadCallback(response.unique_id()!!, builder.build())
                .flatMapCompletable {
                    Completable.complete()
                }
        } else {
            cloudRepository.getMaterialUploadCallback(response.unique_id()!!, builder.build())
                .flatMapCompletable {
                    Completable.complete()
                }
        }

    }

    override fun addMedia(param: AddMediaParam): Single<ApiResponse<AddMediaResponse>> {
        // A null is_footage counts as material, same as false.
        return if (param.is_footage() == true) {
            cloudRepository.createFootage(param)
        } else {
            cloudRepository.createMaterial(param)
        }
    }

    override fun updateProgress(progress: Int, filePath: String) {
        super.updateProgress(progress, filePath)

        // Persists only when a file reaches 100, storing the base class's getProgress() rather
        // than the per-file value passed in.
        if (progress == 100) {
            backupProjectRecord = backupProjectRecord?.copy(progress = getProgress())
            updateBackupProjectRecord()
        }
    }


    override fun onUploadSucceeded(
        response: AddMediaResponse,
        path: String,
        param: AddMediaParam
    ) {
        super.onUploadSucceeded(response, path, param)
        // Runs after the base handling, deleting the directory at the uploaded path.
        StoragePathUtils.deleteDirectory(path)
    }

    fun getSaveDirPath2(): String {
        return getDraftBrief().saveDirPath
    }

    override fun onProjectUploaded(projectId: String): Completable {
        return when (uploadType) {
            "UPLOAD_TYPE_BACKUP" -> {
                // The result params are gathered inside rxSingle so the suspend getters run at
                // subscription, after all uploads have been recorded.
                val uploadResultParams = rxSingle {
                    UploadResultParams(
                        getUploadedFootages(),
                        getUploadedMaterials(),
                        getUploadedResources(),
                        getProjectDataUrl(),
                        loadReferencedResources()
                    )
                }
                uploadResultParams
                    .flatMap {
                        cloudRepository.completeCloudProject(projectId, it)
                    }
                    .doOnSuccess {
                        onUploadComplete(it)
                    }
                    .ignoreElement()
            }

            "UPLOAD_TYPE_UPDATE" -> {
                rxSingle {
                    UpdateResultParams(
                        getUploadedFootages(),
                        getUploadedMaterials(),
                        getUploadedResources(),
                        getProjectDataUrl(),
                        this@NewProjectUploadTask.projectId,
                        getDraftBrief().draftSize,
                        getDraftBrief().lastModifiedTimeMs,
                        getDraftBrief().durationMs,
                        getDraftBrief().version,
                        loadReferencedResources()
                    )
                }
                    .flatMap {
                        cloudRepository.updateCloudProject(projectId, it)
                    }.subscribeOn(Schedulers.c())
                    .doOnSuccess {
                        onUpdateComplete(it)
                    }.ignoreElement()
            }

            else -> {
                // Any other uploadType makes the Completable fail with IllegalStateException.
                AppLogger.error("must need uploadType")
                Completable.error(IllegalStateException("must need uploadType"))
            }
        }

    }

    /**
     * The order is: mark the task succeeded, save the record as uploaded, then refresh the draft's
     * cloud info from a DraftBrief reloaded from disk; events are posted only in that refresh's
     * callback.
     */
    private fun onUploadComplete(b: Boolean) {
        AppLogger.debug("Project upload to Cloud complete ")
        onTaskSucceeded()
        backupProjectRecord =
            backupProjectRecord?.copy(uploaded = true)
        updateBackupProjectRecord()
        DraftFileHelper.updateProjectCloudInfo(
            getUserId(),
            getDraftBrief().lastModifiedTimeMs,
            getDraftBrief().lastModifiedTimeMs,
            DraftBrief.loadFromDir(getDraftBrief().saveDirPath)
        ) {
            publishUploadEvents()
        }
    }

    /**
     *  上传完成后，主动广播一下相关事件
     */
    private fun publishUploadEvents() {
        EventDispatcher.getDefault().post(BackupCompletedEvent())
        EventDispatcher.getDefault().post(
            DraftProjectLabel(
                projectId
            )
        )
    }

    /**
     * Unlike onUploadComplete, this does not refresh the draft's cloud info and posts only the
     * DraftProjectLabel event, directly.
     */
    private fun onUpdateComplete(b: Boolean) {
        AppLogger.debug("Project update to Cloud finish ")
        onTaskSucceeded()
        backupProjectRecord =
            backupProjectRecord?.copy(uploaded = true)
        updateBackupProjectRecord()
        EventDispatcher.getDefault().post(
            DraftProjectLabel(
                projectId
            )
        )
    }

    override fun cancel() {
        super.cancel()
        // Runs synchronously on the caller's thread, passing the cloud project id to
        // deleteByProjectId.
        backupProjectRecordDao.deleteByProjectId(getCloudProjectId())
        // The cancel request is fire-and-forget; its outcome is only logged and does not affect
        // the task.
        cloudRepository.cancelCloudProject(getCloudProjectId())
            .subscribeOn(Schedulers.c())
            .subscribe(
                {
                    logCancelSuccess(it)
                },
                {
                    logCancelFailure(it)
                }
            )
    }

    private fun logCancelSuccess(b: Boolean) {
        AppLogger.debug("cancel Backup Task success")
    }

    private fun logCancelFailure(e: Throwable) {
        AppLogger.debug("%s cancel Backup Task fail", e)
    }

    companion object {
        /**
         * Resolved from the application component on each call; used only through the lazy
         * cloudService.
         */
        private fun obtainCloudService() = CommonApplication.getInstance().getComponent().devicePreference()
    }
}
