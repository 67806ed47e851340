/*
 * Tracks cloud project downloads in memory and in a local database, keyed by project id. Each
 * added task gets a listener that moves its entry in statusMap (1 downloading, 2 paused, 4
 * completed, 5 failed), stores progress and speed text, writes a DownloadProjectRecord and
 * notifies every registered StatusChangeCallback. When a download completes, its folder is
 * imported as a draft, the record is marked complete and the draft's cloud info is updated. At
 * construction, saved records are loaded so that unfinished downloads appear paused at their last
 * progress. All work runs in scope on the main dispatcher, and the initial record load switches to
 * IO.
 */
package com.fendevan.cloud.component.task

import Ph.c_2
import com.fendevan.common.component.account.AccountManager
import android.content.Context
import app.core.MediaApplication
import com.fendevan.cloud.component.database.CloudTaskDatabase
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.SpeedFormatter
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.core.draft.DraftFileHelper
import com.fendevan.data.project.ProjectImportHelper
import app.backup.DownloadProjectDao
import entity.DownloadProjectRecord
import draft.model.DraftProject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import router.ServiceLocator
import app.dallator.DraftRepository
import app.util.ObserverSet

class CloudProjectDownloadTaskManager(
    private val context: Context,
    frvAccountManager: AccountManager
) {

    /**
     * Observers told of every status change; pause and restart call them directly, the other
     * events come from the listener set in addTask.
     */
    private var statusCallbacks = ObserverSet<StatusChangeCallback>()
    /**
     * Kept in insertion order; every lookup takes the first task whose projectUniqueId matches, so
     * with duplicate ids only the first one is paused, restarted or removed.
     */
    private val tasks = ArrayList<CloudProjectDownloadTask>()
    private val accountManager: AccountManager = frvAccountManager
    private val cloudApi = ServiceLocator.of(DraftRepository::class.java).get()
    private val taskDao: DownloadProjectDao =
        CloudTaskDatabase.getDatabase(context).downloadProjectRecordDao()
    /**
     * Formatted speed from the latest progress event per project; only removeTask clears an entry.
     */
    val speedTexts = HashMap<String, String>()
    /**
     * Last reported progress per project; completion writes 100 to the record but leaves this map
     * at the last reported value.
     */
    val progressMap = HashMap<String, Int>()

    // Status per project: 1 downloading, 2 paused, 4 completed, 5 failed
    val statusMap = HashMap<String, Int>()
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate runs a
     * launched block at once when the caller is already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var running = false
    /**
     * Counts projects whose status is 1, e.g. {a:1, b:2, c:1} gives 2.
     */
    val activeCount: Int
        get() {
            val downloadingMap = statusMap.filter { it.value == 1 }
            return downloadingMap.size
        }

    init {
        // Launched, so the maps fill only after findAll returns, not before the constructor
        // returns.
        syncTaskStatus()
    }

    companion object

    private suspend fun insertRecord(record: DownloadProjectRecord) {
        taskDao.insert(record)
    }

    private fun syncTaskStatus() {
        scope.launch {
            // A record written by removeTask (progress 0, not completed) comes back here as paused
            // at 0 on the next start.
            withContext(Dispatchers.IO) { taskDao.findAll() }.forEach {
                if (it.isCompleted) {
                    statusMap[it.projectId] = 4
                } else {
                    statusMap[it.projectId] = 2
                    progressMap[it.projectId] = it.progress
                }
            }
        }
    }

    /**
     * 添加状态变化回调接口
     */
    fun addStatusChangeCallback(statusChangeCallback: StatusChangeCallback) {
        statusCallbacks.add(statusChangeCallback)
    }

    /**
     * 为任务添加一个回调接口
     */
    fun addTask(cloudTask: CloudProjectDownloadTask, needCoverage: Boolean?) {
        // The listener is attached before the task is stored and started, so no event arrives
        // without it.
        cloudTask.setDownloadListener(object : DownloadTask.DownloadListener2 {
            override fun onCompleted(id: String, filePath: String) {
                scope.launch {
                    delay(1000)
                    // The import returns a flow: onEach handles each imported draft, catch turns
                    // any error from the import or from onEach into status 5 and onDownloadFailed,
                    // and collect runs the chain. A null needCoverage counts as false.
                    ProjectImportHelper.importAndParseProject(
                        cloudTask.rootPath,
                        needCoverage == true,
                        cloudTask.cloudProject.projectIsProduct(),
                        cloudTask.cloudProject.generateProjectShareAuthorInfo(),
                    ).onEach {
                        // Full metadata with progress 100, stored under the same projectId as the
                        // partial progress records.
                        val record = DownloadProjectRecord(
                            projectId = cloudTask.projectUniqueId,
                            uploadTime = cloudTask.cloudProject.upload_time,
                            modifiedTime = cloudTask.cloudProject.modifier_time,
                            version = cloudTask.cloudProject.version,
                            progress = 100,
                            isCompleted = true,
                            projectFilePath = it.saveDirPath,
                            userId = accountManager.userId
                        )
                        insertRecord(record)
                        cloudApi.deleteDraft(it.saveDirPath)
                        // An empty cloud title keeps the name the import gave the draft.
                        if (cloudTask.cloudProject.title.isNotEmpty()) {
                            it.name = cloudTask.cloudProject.title
                        }
                        // modifier_time is passed for both time arguments.
                        DraftFileHelper.updateProjectCloudInfo(
                            accountManager.userId,
                            cloudTask.cloudProject.modifier_time,
                            cloudTask.cloudProject.modifier_time,
                            it,
                            null
                        )
                        // Status 4 is set only after the record and draft updates succeed; an
                        // exception before this point ends in catch with status 5.
                        statusMap[cloudTask.projectUniqueId] = 4
                        statusCallbacks.forEach { callback ->
                            callback.onDownloadCompleted(
                                cloudTask.projectUniqueId,
                                cloudTask.rootPath
                            )
                        }
                        c_2.c().l(DraftProject(cloudTask.cloudProject.title))

                    }.catch {
                        statusMap[cloudTask.projectUniqueId] = 5
                        statusCallbacks.forEach { callback ->
                            callback.onDownloadFailed(
                                cloudTask.projectUniqueId
                            )
                        }
                    }.collect()
                }
            }

            override fun onError(id: String, e: Throwable) {
                // No record is written here, so the stored progress stays at the last reported
                // value.
                statusMap[cloudTask.projectUniqueId] = 5
                statusCallbacks.forEach { callback ->
                    callback.onDownloadFailed(
                        cloudTask.projectUniqueId
                    )
                }
            }

            override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                // Each tick sets status 1, saves a record holding only id and progress, and calls
                // onDownloadResumed, so observers refresh on every progress event.
                scope.launch {
                    statusMap[cloudTask.projectUniqueId] = 1
                    progressMap[cloudTask.projectUniqueId] = progress
                    insertRecord(
                        DownloadProjectRecord(
                            projectId = cloudTask.projectUniqueId,
                            progress = progress,
                        )
                    )
                    speedTexts[cloudTask.projectUniqueId] =
                        SpeedFormatter.formatSpeed(
                            MediaApplication.getApplication(),
                            downloadedBytesPerSecond
                        )
                    statusCallbacks.forEach { callback ->
                        callback.onDownloadResumed(
                            cloudTask.projectUniqueId
                        )
                    }
                }
            }

        })
        tasks.add(cloudTask)
        scope.launch {
            cloudTask.startDownloadProject()
        }
    }

    fun isDownloading(projectId: String): Boolean {
        val status = statusMap[projectId] ?: return false
        // A project counts as downloading only if it has status 1 or 0 and a task in the list;
        // restored records with no task give false.
        val isWorkingStatus = status == 1 || status == 0
        return tasks.firstOrNull { it.projectUniqueId == projectId }?.let {
            isWorkingStatus
        } ?: false
    }

    /**
     * Returns the live list rather than a copy, so callers see tasks added or removed later.
     */
    fun getTaskList(): List<CloudProjectDownloadTask> {
        return tasks
    }

    fun getTotalProgress(): Int {
        // Averages progress over downloading projects: 40 and 70 give 110*100/(2*100f) = 55.
        val downloadingProgress = progressMap.filter { statusMap[it.key] != null && statusMap[it.key] == 1 }
        return (downloadingProgress.values.sumOf { it } * 100 / (downloadingProgress.values.size * 100f)).toInt()
    }

    suspend fun getProjectAlreadyDownload(projectId: String): Boolean {
        // True only for a stored record marked completed; partial progress records give false.
        val dbRecord = taskDao.findByProjectId(projectId)
        return dbRecord != null && dbRecord.isCompleted
    }

    /**
     * task中是否已经包含指定的任务
     *
     */
    fun hasTask(projectId: String): Boolean {
        return tasks.firstOrNull { it.projectUniqueId == projectId } != null
    }

    /**
     * 暂停指定的任务
     *
     */
    fun pauseTask(projectId: String) {
        tasks.firstOrNull {
            it.projectUniqueId == projectId
        }?.let {
            // Status is set before pause so that observers called below already see 2.
            statusMap[projectId] = 2
            it.pause()
            statusCallbacks.forEach { callback ->
                callback?.onDownloadPaused(
                    projectId
                )
            }
        }
    }

    /**
     * 开始(继续)指定任务
     */
    fun reStartTask(projectId: String, cookies: List<CloudFrontCookie>) {
        scope.launch {
            tasks.firstOrNull {
                it.projectUniqueId == projectId
            }?.let {
                // setCookies runs before startDownloadProject, so the task holds the new cookies
                // when it starts again.
                it.setCookies(cookies)
                statusMap[projectId] = 1
                it.startDownloadProject()
                statusCallbacks.forEach { callback ->
                    callback?.onDownloadResumed(projectId)
                }
            }
        }

    }

    /**
     * 移除状态处理接口
     */
    fun removeStatusChangeCallback(statusChangeCallback: StatusChangeCallback) {
        statusCallbacks.remove(statusChangeCallback)
    }

    /**
     * 移除指定任务
     */
    fun removeTask(projectId: String) {
        scope.launch {
            tasks.firstOrNull {
                it.projectUniqueId == projectId
            }?.let {
                // The stored record is reset to progress 0 and not completed, and observers get
                // onDownloadFailed, since the interface has no removal event.
                it.cancel()
                tasks.remove(it)
                statusMap.remove(it.projectUniqueId)
                progressMap.remove(it.projectUniqueId)
                speedTexts.remove(it.projectUniqueId)
                insertRecord(
                    DownloadProjectRecord(
                        projectId = it.projectUniqueId,
                        progress = 0,
                        isCompleted = false
                    )
                )
                statusCallbacks.forEach { callback ->
                    callback.onDownloadFailed(
                        projectId
                    )
                }
            }
        }
    }

    /**
     * Implementations receive every event through statusCallbacks; onDownloadResumed fires on
     * restart and on every progress tick.
     */
    interface StatusChangeCallback {

        fun onDownloadCompleted(projectId: String, projectPath: String)
        fun onDownloadFailed(projectId: String)
        fun onDownloadResumed(projectId: String)
        fun onDownloadPaused(projectId: String)

    }
}
