/*
 * Starts cloud backup and update uploads for drafts and offers helpers that save JSON text to
 * files. Backup and update both build a NewProjectUploadTask with a fresh random task id and the
 * current account's user id, then hand it to the upload manager. The two differ only in their
 * upload type string. The backup record DAO links a draft path and user to a cloud project id.
 * getProjectAlreadyUploadProjectId and updateProject both look up that link.
 */
package com.fendevan.cloud.component.task.backup

import android.content.Context
import com.fendevan.data.bean.DraftBrief
import com.fendevan.common.component.account.AccountManager
import app.backup.BackupProjectDao
import app.backup.BackupTaskDao
import app.cloud.CloudProjectRepository
import app.preference.DevicePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.util.UUID

class CloudBackupManager(
    private val context: Context,
    private val cloudRepository: CloudProjectRepository,
    private val backupTaskDao: BackupTaskDao,
    private val backupProjectRecordDao: BackupProjectDao,
    private val mMultiMediaUploadManager: CloudProjectUploadManager,
    private val mFRVAccountManager: AccountManager,
    private val devicePreference: DevicePreference
) {
    companion object {

        /**
         * An IOException from createNewFile is not caught and reaches the caller. Failures while
         * opening the writer or writing are logged and return false.
         */
        @Throws(IOException::class)
        fun saveLocalJsonFile(
            cacheDirPath: String, json: String?, fileName: String
        ): Boolean {
            // Missing directories are created first. createNewFile leaves an existing file in
            // place, and FileWriter then truncates it.
            val cacheDir = File(cacheDirPath)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val file = File(cacheDir, fileName)
            file.createNewFile()
            val writer: Writer
            try {
                writer = FileWriter(file)
            } catch (e: IOException) {
                Logger.logger.error(e, "Error save draft")
                return false
            }
            try {
                // A null json returns false, but the finally block still runs, so the file is left
                // empty and the writer is flushed and closed.
                writer.write(json ?: return false)
                return true
            } catch (e: IOException) {
                Logger.logger.error(e, "Error save draft")
            } finally {
                try {
                    // The nested try makes close run even if flush throws; either failure is only
                    // logged.
                    try {
                        writer.flush()
                    } finally {
                        writer.close()
                    }
                } catch (e: IOException) {
                    Logger.logger.error(e, "Error close writer")
                }
            }
            return false
        }

        suspend fun saveLocalJsonFileSuspend(
            cacheDirPath: String, json: String?, fileName: String
        ): Boolean {
            // Runs on the IO dispatcher. Unlike the blocking version, a null json writes an empty
            // file and still returns true. A directory that cannot be created surfaces as an
            // IOException, so the result is false.
            return withContext(Dispatchers.IO) {
                val cacheDir = File(cacheDirPath)
                cacheDir.mkdirs()
                val file = File(cacheDir, fileName)
                try {
                    file.writeText(json ?: "")
                    true
                } catch (e: IOException) {
                    Logger.logger.error(e, "Error save draft")
                    false
                }
            }
        }
    }

    private fun submitBackupTask(draftBrief: DraftBrief) {
        // Each submission gets a new random id, so repeated calls for the same draft queue
        // separate tasks.
        val taskId = UUID.randomUUID().toString()
        val userId = mFRVAccountManager.userId
        val task = NewProjectUploadTask(
            taskId = taskId,
            userId = userId,
            uploadType = "UPLOAD_TYPE_BACKUP",
            brief = draftBrief,
            cloudRepository = cloudRepository,
            backupRecordDao = backupProjectRecordDao
        )
        mMultiMediaUploadManager.submitTask(task)
    }

    private fun submitUpdateTask(projectId: String, draftBrief: DraftBrief) {
        val taskId = UUID.randomUUID().toString()
        val userId = mFRVAccountManager.userId
        val task = NewProjectUploadTask(
            taskId = taskId,
            userId = userId,
            uploadType = "UPLOAD_TYPE_UPDATE",
            brief = draftBrief,
            cloudRepository = cloudRepository,
            backupRecordDao = backupProjectRecordDao
        )
        mMultiMediaUploadManager.submitTask(task)
    }


    fun backupProject(draftBrief: DraftBrief) {
        submitBackupTask(draftBrief)
    }

    suspend fun getProjectAlreadyUploadProjectId(draftBriefSavePath: String): String {
        val record = backupProjectRecordDao.findByDraftPathAndUserId(
            draftBriefSavePath,
            mFRVAccountManager.userId
        )
        // Only a record marked as uploaded yields its project id; a missing or unfinished record
        // gives an empty string.
        if (record?.isUploaded() == true) {
            return record.projectId
        }
        return ""
    }

    /**
     * draftBriefSavePath 已备份过指定的项目，不再去触发备份，只需要强制更新
     */
    suspend fun updateProject(draftBrief: DraftBrief) {
        // The record lookup runs on the Default dispatcher. If no record exists for this path and
        // user, nothing is submitted.
        withContext(Dispatchers.Default) {
            backupProjectRecordDao.findByDraftPathAndUserId(
                draftBrief.saveDirPath,
                mFRVAccountManager.userId
            )?.let {
                submitUpdateTask(it.projectId, draftBrief)
            }
        }
    }
}
