/*
 * Keeps the local records of downloaded cloud projects in step with the server.
 * checkProjectDownloadNew blocks while it reads a project's download record, then sets the given
 * detail's isDownloaded and canUpdate flags from the draft brief saved in that record's directory.
 * updateDownloadProjectSource runs only for a logged-in user: it loads that user's records, asks
 * the repository which project ids still exist, and for each missing one deletes the record and
 * strips the brief's cloud info. If any brief was rewritten it posts a DraftSourceChangedEvent.
 */
package com.fendevan.common.component.cloud

import android.content.Context
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief
import app.backup.BackupProjectDao
import app.backup.DownloadProjectDao
import draft.DraftSourceChangedEvent
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log.Logger
import org.greenrobot.eventbus.EventBus

class CloudManager(
    private val context: Context,
    private val cloudRepository: CloudRepository,
    private val downloadProjectRecordDao: DownloadProjectDao,
    private val backupProjectRecordDao: BackupProjectDao,
    private val frvAccountManager: AccountManager
) {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, and coroutines start on
     * the main thread, at once if already on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    //检查is_downloaded is_can_update
    fun checkProjectDownloadNew(cloudProjectDetail: CloudProjectDetail) {
        // runBlocking makes the flags final before the method returns, so callers can read them
        // straight away, but it blocks the calling thread while the DAO query runs.
        runBlocking {
            val fromDownload =
                downloadProjectRecordDao.findByProjectId(cloudProjectDetail.unique_id)
            // With no download record both flags keep whatever values the detail already had.
            fromDownload?.apply {
                val draftBrief = DraftBrief.loadFromDir(saveDirPath)
                val projectCloudInfo = draftBrief?.projectCloudInfo
                if (draftBrief == null || projectCloudInfo == null) {
                    cloudProjectDetail.isDownloaded = false
                    cloudProjectDetail.canUpdate = false
                } else {
                    // A brief marked deleted counts as not downloaded even though its record still
                    // exists.
                    cloudProjectDetail.isDownloaded = !draftBrief.isDelete()
                    // Any mismatch means an update is available, e.g. server time 200 and local
                    // time 150 gives true.
                    cloudProjectDetail.canUpdate =
                        projectCloudInfo.lastServerModifyTime != projectCloudInfo.lastLocalModifyTime
                }
            }
        }
    }

    /**
     * 校验已下载的云项目是否被删除
     */
    fun updateDownloadProjectSource() {
        // Records are looked up by user id, so a logged-out state has nothing to check.
        if (!frvAccountManager.isLoggedIn) {
            return
        }
        var notify = false
        scope.launch {
            val fromDownload = downloadProjectRecordDao.findByUserId(frvAccountManager.userId)
            val projectIds = fromDownload.map { it.projectId }
            // The check runs on the IO scheduler, and the map turns a missing data payload into an
            // error that reaches the error callback.
            cloudRepository.checkProjectsExist(projectIds)
                .subscribeOn(Schedulers.io())
                .map { it.data ?: throw IllegalStateException("checkProjectsExist returned no data") }
                .subscribe({
                    // A null data list is reported as an error, so no record is treated as
                    // missing.
                    val ids = it?.map { bean -> bean.uniqueId } ?: emptyList()
                    fromDownload.forEach { record ->
                        if (!ids.contains(record.projectId)) {
                            runBlocking {
                                downloadProjectRecordDao.delete(record)

                                DraftBrief.loadFromDir(record.saveDirPath)?.let { brief ->
                                    brief.projectCloudInfo = null
                                    brief.saveToFile()
                                    // notify is set only when a brief was found and rewritten, so
                                    // deleting a record alone posts no event.
                                    notify = true
                                }
                            }
                        }
                    }
                    if (notify) {
                        EventBus.getDefault().post(DraftSourceChangedEvent())
                    }
                }, { error ->
                    Logger.error(error.toString())
                })
        }
    }

}
