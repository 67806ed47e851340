/*
 * Tracks downloads of cloud projects and keeps each project's status, progress and speed text in
 * in-memory maps. It saves progress to a download record table and imports each finished download
 * as a local draft. addTask attaches a listener that turns task events into map updates, record
 * writes and StatusChangeCallback notifications. pauseTask, resumeTask and removeTask act on the
 * same task list and maps. At construction, stored records seed the maps, so earlier downloads
 * show as finished or paused. Most map and list changes are launched on scope, which runs on the
 * main dispatcher.
 */
package com.fendevan.common.component.cloud

import android.content.Context
import app.core.MediaApplication
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.SpeedFormatter
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.videogenerator.draft.DraftHelper
import com.fendevan.vlog.base.ConcurrentSet
import app.backup.DownloadProjectDao
import app.db.entity.DownloadProjectRecord
import draft.DraftProjectName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import com.fendevan.cloud.component.database.CloudTaskDatabase
import router.Router
import app.service.DraftService
import com.fendevan.folder.manage.FolderManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

class CloudProjectDownloadTaskManager(
    private val context: Context,
    private val accountManager: AccountManager
) {

    private var statusChangeCallbacks = ConcurrentSet<CloudProjectDownloadTaskManager.StatusChangeCallback>()

    private var importing = false
    private val tasks = ArrayList<CloudProjectDownloadTask>()
    private val taskDao: DownloadProjectDao =
        CloudTaskDatabase.getDatabase(context).downloadProjectRecordDao()

    private val draftService: DraftService =
        Router.service(DraftService::class.java).get() as DraftService

    /**
     * Speed text per project id, formatted from the bytes per second of the latest progress event;
     * removeTask deletes the entry.
     */
    val speedTexts = hashMapOf<String, String>()
    /**
     * Latest progress per project id. For unfinished records loaded at startup, this is the saved
     * breakPoint instead.
     */
    val progressMap = hashMapOf<String, Int>()

    // 状态: 0/1 下载中, 2 暂停, 4 完成, 5 出错
    val statusMap = hashMapOf<String, Int>()

    val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    val taskList: List<CloudProjectDownloadTask>
        get() = tasks

    /**
     * The status is read once, outside the loop. The result is true only when a listed task has
     * this id and that status is 0 or 1, so a status loaded from a record with no listed task
     * gives false.
     */
    fun isProjectInProgress(projectId: String): Boolean {
        val status = statusMap[projectId] ?: return false
        return tasks.any {
            it.getUniqueId2() == projectId &&
                    (status == 1 ||
                            status == 0)
        }
    }

    val totalProgress: Int
        get() {
            val map = progressMap.filterKeys {
                statusMap[it] == 1
            }
            val progress = map.values.sumOf { it }
            // Averages progress over entries whose status is 1. For example, 40 and 60 give 100 *
            // 100 / 200f = 50. With no such entry, 0 / 0f is NaN and toInt() returns 0.
            return (progress * 100 / (map.size * 100f)).toInt()
        }


    // 当前正在在下载的数量
    val downloadingCount: Int
        get() {
            // Counts only status 1, whereas isProjectInProgress also accepts status 0.
            return statusMap.filterValues { it == 1 }.size
        }


    init {
        syncTaskStatus()
    }

    // 同步任务状态 第一次初始化的时候往statusMap 填入数据
    // 如果完成 填完成任务  没完成填暂停
    private fun syncTaskStatus() {
        // Reads stored records on a background dispatcher and rebuilds the maps. Finished records get
        // status 4. Unfinished ones get status 2 and their saved breakPoint, so they show as
        // paused.
        scope.launch {
            val taskList = withContext(Dispatchers.Default) { taskDao.findAll() }
            // 同步任务状态
            taskList.forEach {
                //本地记录任务是否完成
                val download = it.downloadFinish
                if (download) {
                    statusMap[it.projectId] = 4
                } else {
                    statusMap[it.projectId] = 2
                    progressMap[it.projectId] = it.breakPoint
                }
            }
        }
    }

    suspend fun getProjectAlreadyDownload(projectId: String): Boolean {
        // True only when a stored record exists and is marked finished. The import step in
        // onCompleted writes that mark.
        val project = taskDao.findByProjectId(projectId)
        return project?.downloadFinish == true
    }

    private suspend fun insertRecord(projectRecord: DownloadProjectRecord) {
        taskDao.insert(projectRecord)
    }

    /**
     * Cancels the task, drops its map entries and stores a record with breakPoint 0 and
     * downloadFinish false. A later syncTaskStatus therefore lists it as paused at 0, not
     * finished. For an unknown id nothing happens and no callback fires.
     */
    fun removeTask(projectId: String) {
        scope.launch {
            val task = tasks
                .firstOrNull { it.getUniqueId2() == projectId } ?: return@launch

            task.cancel()
            tasks.remove(task)
            statusMap.remove(task.getUniqueId2())
            progressMap.remove(task.getUniqueId2())
            speedTexts.remove(task.getUniqueId2())
            val projectRecord = DownloadProjectRecord(task.getUniqueId2(), breakPoint = 0, downloadFinish = false)
            insertRecord(projectRecord)

             statusChangeCallbacks.forEachItem {  it.onRemoved(projectId) }
        }
    }

    fun addStatusChangeCallback(statusChangeCallback: StatusChangeCallback){
        statusChangeCallbacks.add(statusChangeCallback)
    }



    /**
     * A null needCoverage is passed to the import as false.
     */
    fun addTask(cloudTask: CloudProjectDownloadTask, needCoverage: Boolean?) {

        cloudTask.setDownloadListener(object : DownloadTask.DownloadListener {
            override fun onError(id: String, e: Throwable) {
                // Errors are reported through onRemoved, but the task stays in tasks, so hasTask
                // still returns true and resumeTask can restart it.
                statusMap[cloudTask.getUniqueId2()] = 5

                statusChangeCallbacks.forEachItem { it.onRemoved(cloudTask.getUniqueId2()) }

            }

            override fun onProgress(
                id: String,
                progress: Int,
                downloadedBytesPerSecond: Long
            ) {
                scope.launch {
                    statusMap[cloudTask.getUniqueId2()] = 1
                    progressMap[cloudTask.getUniqueId2()] = progress

                    // Each progress event stores a record with breakPoint set to that progress.
                    // syncTaskStatus reads this value back after a restart.
                    val projectRecord = DownloadProjectRecord(cloudTask.getUniqueId2(), breakPoint = progress)
                    insertRecord(projectRecord)

                    speedTexts[cloudTask.getUniqueId2()] = SpeedFormatter.formatSpeed(
                        MediaApplication.getApplication(), downloadedBytesPerSecond
                    )

                    statusChangeCallbacks.forEachItem {  it.onDownloading(cloudTask.getUniqueId2()) }

                }
            }

            override fun onCompleted(id: String, path: String?) {
                // The import runs on the IO dispatcher after a one-second delay. Every map update
                // and callback that follows is launched back on scope.
                scope.launch(Dispatchers.IO) {
                    // 延迟1秒后再导入工程
                    delay(1000)
                    try {
                        // 解析工程
                        ProjectImportHelper.importAndParseProject(
                            cloudTask.getDownloadDir(), needCoverage == true, cloudTask.cloudProject.projectIsProduct(), cloudTask.cloudProject.generateProjectShareAuthorInfo()
                        ).onEach { draftBrief ->

                                scope.launch {
                                    // Records the project as finished at 100, along with its save
                                    // directory and the current user id. getProjectAlreadyDownload
                                    // then returns true for it.
                                    val projectRecord = DownloadProjectRecord(
                                        cloudTask.getUniqueId2(),
                                         cloudTask.cloudProject.upload_time,
                                         cloudTask.cloudProject.modifier_time,
                                         cloudTask.cloudProject.version,
                                        100,
                                        downloadFinish = true,
                                        saveDirPath = draftBrief.saveDirPath,
                                        userId = accountManager.userId
                                    )

                                    insertRecord(projectRecord)

                                    // The draft is filed under the default folder before its name
                                    // is replaced with the cloud title.
                                    draftService.saveDraftToFolder(FolderManager.defaultFolderUUID, draftBrief.saveDirPath, false)
                                    // 使用云端工程标题作为草稿名
                                    if (cloudTask.cloudProject.title.isNotEmpty()){
                                        // An empty cloud title keeps the name that the import
                                        // produced.
                                        draftBrief.name = cloudTask.cloudProject.title
                                    }

                                    DraftHelper.updateProjectCloudInfo(
                                        accountManager.userId,
                                        cloudTask.cloudProject.modifier_time,
                                        cloudTask.cloudProject.modifier_time,
                                        draftBrief,
                                        null
                                    )

                                    // Status 4 is set only after the record, folder and cloud info
                                    // steps above have run in this launch.
                                    statusMap[cloudTask.getUniqueId2()] = 4

                                    statusChangeCallbacks.forEachItem {  it.onCompleted(cloudTask.getUniqueId2(),
                                        cloudTask.getDownloadDir()) }

                                    EventBus.getDefault().post(DraftProjectName(cloudTask.cloudProject.title))


                                }


                        }.catch {

                                // This failure path is reported like a download error: status 5 plus onRemoved.
                                Logger.info("Import Download Project Fail!")
                                scope.launch {
                                    statusMap[cloudTask.getUniqueId2()] = 5
                                    statusChangeCallbacks.forEachItem {  it.onRemoved(cloudTask.getUniqueId2()) }
                                }
                        }.collect()
                    } catch (ex: Exception) {
                        // Exceptions thrown while building or collecting the import flow end the
                        // same way as the catch operator: status 5 and onRemoved.
                        Logger.error(ex, ex.toString())
                        scope.launch {
                            statusMap[cloudTask.getUniqueId2()] = 5
                            statusChangeCallbacks.forEachItem {  it.onRemoved(cloudTask.getUniqueId2()) }
                        }
                    }
                }

            }


        })

        // The listener is attached and the task listed before the download starts, so the first
        // callbacks find it; both on the main thread, so no reader there meets a listed task whose
        // project is not set yet (a caller on an io thread posts them)
        scope.launch {
            // Adding inside scope means hasTask and the other list lookups may not see the task
            // until this launch runs.
            tasks.add(cloudTask)
            cloudTask.startDownloadProject()
        }
    }

    fun hasTask(projectId: String): Boolean {
        return tasks.any {
            it.getUniqueId2() == projectId
        }
    }

    fun pauseTask(projectId: String) {
        val task = tasks.firstOrNull { it.getUniqueId2() == projectId }
        task?.let {
            // Status 2 is set before pausing. For an id with no listed task, nothing changes and
            // no callback fires.
            statusMap[projectId] = 2
            it.pause()
            statusChangeCallbacks.forEachItem {  it?.onPaused(projectId)}
        }

    }


    fun resumeTask(projectId: String, cookies: List<CloudFrontCookie>) {
        val task = tasks.firstOrNull { it.getUniqueId2() == projectId }
        task?.let {
            // The cookies are set before the restart so the resumed download uses them. Status
            // becomes 1 straight away, before any progress event.
            it.setCookies(cookies)
            statusMap[projectId] = 1
            it.startDownloadProject()
            statusChangeCallbacks.forEachItem {  it?.onDownloading(projectId)}
        }

    }

    fun removeStatusChangeCallback(statusChangeCallback: StatusChangeCallback){
        statusChangeCallbacks.remove(statusChangeCallback)
    }


    companion object


    /**
     * pauseTask and resumeTask call onPaused and onDownloading on the caller's thread. Every other
     * call comes from the listener set in addTask, and onError calls onRemoved on whichever thread
     * reports the error.
     */
    interface StatusChangeCallback {
        fun onDownloading(projectId: String)
        fun onRemoved(projectId: String)
        fun onCompleted(projectId: String,  path: String?)
        fun onPaused(projectId: String)
    }


}
