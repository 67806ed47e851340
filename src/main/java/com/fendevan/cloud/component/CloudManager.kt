/*
 * Keeps the local records of downloaded cloud projects in step with the server.
 * checkProjectDownloadNew sets a project detail's downloaded and canUpdate flags from its download
 * record and the draft brief in that record's directory, blocking the caller while it reads.
 * updateDownloadProjectSource works only for a logged-in user: it asks the repository which of the
 * user's downloaded projects still exist, deletes the records of the others and clears cloud info
 * from their drafts.
 */
package com.fendevan.cloud.component

import android.content.Context
import com.fendevan.common.component.account.AccountManager
import app.backup.BackupProjectDao
import app.backup.DownloadProjectDao
import app.cloud.CloudProjectRepository
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief
import com.fendevan.vlog.base.api.request
import event.ProjectSourceChangedEvent
import bus.EventDispatcher
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class CloudManager(
    private val context: Context,
    private val cloudRepository: CloudProjectRepository,
    private val downloadProjectRecordDao: DownloadProjectDao,
    private val backupProjectRecordDao: BackupProjectDao,
    private val frvAccountManager: AccountManager,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Main.immediate starts
     * launched work at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun checkProjectDownloadNew(detail: CloudProjectDetail) {
        runBlocking {
            val downloadProjectRecord =
                downloadProjectRecordDao.findByProjectId(detail.unique_id)
            // When no record matches unique_id, the detail's flags are left unchanged.
            downloadProjectRecord?.let { record ->
                val brief = DraftBrief.loadFromDir(record.projectDir)
                val cloudInfo = brief?.projectCloudInfo
                if (brief != null && cloudInfo != null) {
                    detail.downloaded = !brief.isDelete
                    // The flag is set when the two stored times differ. For example, a server time
                    // of 200 and a local time of 150 gives canUpdate true.
                    detail.canUpdate =
                        cloudInfo.lastServerModifyTime != cloudInfo.lastLocalModifyTime
                } else {
                    detail.downloaded = false
                    detail.canUpdate = false
                }
            }
        }
    }

    fun updateDownloadProjectSource() {
        if (!frvAccountManager.isLoggedIn()) return
        // This is set inside the collector and checked after the loop, so at most one event is
        // posted per run.
        var projectSourceChange = false
        scope.launch {
            val downloadRecords =
                downloadProjectRecordDao.findByUserId(frvAccountManager.getUserId())
            // Every record's id is sent in a single request.
            val projectIds = downloadRecords.map { it.projectId }
            request { cloudRepository.checkProjectsExist(projectIds) }
                .map { it.data ?: throw IllegalStateException("checkProjectsExist returned no data") }
                .catch { Logger.e(it, "checkProjectsExist error") }
                .collect { list ->
                    val existProjectIds = list?.map { it.uniqueId } ?: emptyList()
                    // Records whose project no longer exists on the server are dropped
                    // and their local draft is detached from the cloud.
                    downloadRecords.forEach {
                        // A null response list is reported as an error, so no record is treated
                        // as missing.
                        if (!existProjectIds.contains(it.projectId)) {
                            runBlocking {
                                downloadProjectRecordDao.delete(it)
                                DraftBrief.loadFromDir(it.projectDir)?.let { brief ->
                                    brief.projectCloudInfo = null
                                    brief.saveToFile()
                                    // This is set only when a brief loads from the directory. A
                                    // deleted record with no brief does not cause the event.
                                    projectSourceChange = true
                                }
                            }
                        }
                    }
                    if (projectSourceChange) {
                        EventDispatcher.getDefault().post(ProjectSourceChangedEvent())
                    }
                }
        }
    }
}
