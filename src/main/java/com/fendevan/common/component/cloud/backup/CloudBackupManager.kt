/*
 * Builds backup upload tasks for drafts, hands them to the upload manager, and looks up what was
 * already uploaded. backupProject submits a new backup task at once. updateProject first finds the
 * stored record for the draft's save directory and the current user on a background dispatcher,
 * then submits an update task. Both kinds of task are built the same way and differ only in their
 * upload type string. The companion's saveDraft writes JSON text to a file in a cache directory.
 */
package com.fendevan.common.component.cloud.backup

import android.content.Context
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.data.bean.DraftBrief
import app.backup.BackupProjectDao
import app.backup.BackupTaskDao
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs.DevicePreferences

/**
 * 备份到 Cloud Backup 云空间
 */
class CloudBackupManager(
    private val context: Context,
    private val cloudRepository: CloudRepository,
    private val backupTaskDao: BackupTaskDao,
    private val backupProjectRecordDao: BackupProjectDao,
    private val multiMediaUploadManager: CloudProjectUploadManager,
    private val accountManager: AccountManager,
    private val devicePreference: DevicePreferences,
) {

    /**
     * SupervisorJob keeps the scope alive when one launched coroutine fails, so later
     * updateProject calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun backupProject(
        draftBrief: DraftBrief,
    ) {
        uploadNewProject(draftBrief)
    }

    private fun uploadNewProject(
        draftBrief: DraftBrief,
    ) {
        // Each submission gets a fresh random id, so submitting the same draft twice yields two
        // separate tasks.
        val uploadId = UUID.randomUUID()
        val uploadTask = NewProjectUploadTask(
            id = uploadId.toString(),
            userId = accountManager.getUserId(),
            uploadType = "UPLOAD_TYPE_BACKUP",
            draftBrief = draftBrief,
            cloudRepository = cloudRepository,
            backupProjectRecordDao = backupProjectRecordDao,
        )
        multiMediaUploadManager.submitTask(uploadTask)
    }

    private fun uploadProjectUpdate(
        projectId: String,
        draftBrief: DraftBrief,
    ) {
        val uploadId = UUID.randomUUID()
        val uploadTask = NewProjectUploadTask(
            id = uploadId.toString(),
            userId = accountManager.getUserId(),
            uploadType = "UPLOAD_TYPE_UPDATE",
            draftBrief = draftBrief,
            cloudRepository = cloudRepository,
            backupProjectRecordDao = backupProjectRecordDao,
        )
        multiMediaUploadManager.submitTask(uploadTask)
    }

    /**
     * Records are keyed by draft path plus the current user's id, so a draft backed up under
     * another account is not found here.
     */
    suspend fun getProjectAlreadyUploadProjectId(draftBriefSavePath: String): String {
        val record = backupProjectRecordDao.findByDraftPathAndUserId(
            draftBriefSavePath,
            accountManager.getUserId()
        )
        // Returns the record's projectId only when its zip upload has finished; a missing record
        // or an unfinished upload both give an empty string.
        return if (record?.uploadProjectZipFinish == true) {
            record.projectId
        } else {
            ""
        }
    }

    fun updateProject(draftBrief: DraftBrief) {
        scope.launch(Dispatchers.Default) {
            // With no record for this save path and user, the coroutine ends here and no update
            // task is submitted.
            val record =
                backupProjectRecordDao.findByDraftPathAndUserId(
                    draftBrief.saveDirPath,
                    accountManager.getUserId()
                ) ?: return@launch
            uploadProjectUpdate(record.projectId, draftBrief)
        }
    }

    companion object {
        /**
         * Creates the directory when it is missing and then the file, so a null json still leaves
         * the file in place while the method returns false.
         */
        fun saveDraft(cacheDirPath: String, json: String?, fileName: String): Boolean {
            var writer: Writer? = null
            var result = false
            val directory = File(cacheDirPath)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, fileName)
            file.createNewFile()
            try {
                writer = FileWriter(file)
                writer.write(json ?: return false)
                // result becomes true only after the whole string was written without an
                // IOException; a write failure is logged and false is returned.
                result = true
            } catch (e: IOException) {
                Logger.e(e, "Error save draft")
            } finally {
                if (writer != null) {
                    try {
                        // The inner finally closes the writer even if flush throws; errors while
                        // flushing or closing are only logged and do not change result.
                        try {
                            writer.flush()
                        } finally {
                            writer.close()
                        }
                    } catch (e: IOException) {
                        Logger.e(e, "Error close writer")
                    }
                }
            }
            return result
        }
    }
}
