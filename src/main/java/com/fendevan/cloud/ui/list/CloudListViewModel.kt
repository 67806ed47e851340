/*
 * Drives the cloud project list screen: it loads the project list, renames and deletes projects,
 * and starts or resumes project downloads, telling the view about each step by appending effects
 * to pendingUiEffect. Network calls run on the io scheduler and end either in MvRx execute
 * reducers or in plain subscribers that call setState. The upload manager, the download task
 * manager and EventBus push callbacks into the same effect queue, so init registers all three and
 * onCleared removes them. In this class, entries leave the queue only through
 * removePendingUiEffect.
 */
package com.fendevan.cloud.ui.list

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Context
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.CloudManager
import com.fendevan.common.component.cloud.CloudProjectDownloadTask
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager
import com.fendevan.common.component.cloud.backup.UploadCallback
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.common.CommonApplication
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import draft.CloudProjectsResetEvent
import draft.LoginSuccessEvent
import io.reactivex.schedulers.Schedulers

class CloudListViewModel(
    state: CloudListViewState,
    private val context: Context,
    private val cloudRepository: CloudRepository,
    private val cloudManager: CloudManager,
    private val frvAccountManager: AccountManager,
    private val multiMediaUploadManager: CloudProjectUploadManager,
    private val cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager,
) :
    UiEffectViewModel<CloudListViewState>(state) {
    // 云端上传结果事件回调总数
    private var totalCount = 0

    /**
     * Read through getCurrentCount, which CheckAllUploadFinishUpdate passes into
     * CloudUploadSuccess together with totalCount.
     */
    private var currentCount = 0

    /**
     * Upload callbacks never change the list data themselves; they only queue effects, and
     * RefreshUiEffect2 is the effect used for upload changes.
     */
    private val uploadTaskStatusListener = object : UploadCallback {
        override fun onUploadStart(uploadId: Int, index: Int, taskDraftPath: String) {
            // 上传成功提示
            setState {
                // Queued with counts 1 and 0, not the totalCount and currentCount fields, and
                // before the refresh effect because the two setState calls apply in order.
                copy(pendingUiEffect = pendingUiEffect + CloudUploadSuccess(taskDraftPath, 1, 0))
            }
            setState {
                // 通知云端列表刷新
                copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect2)
            }
        }

        // Each progress tick queues another RefreshUiEffect2, so frequent progress reports add
        // many entries until the view removes them.
        override fun onUploadProgress(uploadId: Int, index: Int, taskDraftPath: String, progress: Int) {
            setState {
                copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect2)
            }
        }

        override fun onUploadFinish(uploadId: Int, index: Int, taskDraftPath: String) {
            // 通知云端列表刷新
            setState {
                copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect2)
            }
        }
    }
    /**
     * Download callbacks use RefreshUiEffect, a different effect from the RefreshUiEffect2 that
     * upload callbacks queue.
     */
    private val downloadStatusChangeListener =
        object : CloudProjectDownloadTaskManager.StatusChangeCallback {
            override fun onDownloading(projectId: String) {
                setState { copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect) }
            }

            override fun onRemoved(projectId: String) {
                setState { copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect) }
            }

            override fun onCompleted(projectId: String, projectPath: String?) {
                setState { copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect) }
                // Separate from the refresh above so the success effect, carrying projectId, sits
                // after the refresh in the queue.
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + DownloadSuccessUiEffect(
                            projectId
                        )
                    )
                }
            }

            override fun onPaused(projectId: String) {
                setState { copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect) }
            }
        }

    /**
     * Runs once when the view model is built; the loading variant of the list fetch is requested
     * before any listener can queue effects.
     */
    init {
        initialize()
        // 获取云端项目列表
        getCloudAllProject(needShowLoading = true)

        // register multiMediaUploadListener to get upload finish state
        registerUploadListener()
        registerDownloadListener()
        // EventBus delivers LoginSuccessEvent and CloudProjectsResetEvent to the @Subscribe
        // methods below only after this registration.
        EventBus.getDefault().register(this)
    }

    private fun registerDownloadListener() {
        cloudProjectDownloadTaskManager.addStatusChangeCallback(downloadStatusChangeListener)
    }

    private fun registerUploadListener() {
        multiMediaUploadManager.addListener(uploadTaskStatusListener)
    }

    /**
     * If the project is already in progress it only dismisses loading and returns, so the same
     * project never gets a second task here.
     */
    private fun getCloudProjectDetail(projectId: String) {
        if (cloudProjectDownloadTaskManager.isProjectInProgress(projectId)) {
            setState { copy(pendingUiEffect = pendingUiEffect + DismissLoadingUiEffect) }
            return
        }
        setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
        // doOnSuccess runs refreshCookies on the io thread before the execute reducer sees the
        // Success value.
        cloudRepository.getCloudProjectDetail(projectId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // 先刷新Cookie(内部判断任务是否存在)，再根据存在与否调用恢复任务还是新建任务
                refreshCookies(it)
            }.execute {
                // MvRx execute calls this reducer for the Loading state and again for the result,
                // so this entry is written and RefreshUiEffect queued on each call.
                cloudProjectDownloadTaskManager.statusMap[projectId] = 1
                copy(
                    pendingUiEffect = pendingUiEffect + RefreshUiEffect
                )
            }
    }

    /**
     * A null detail does nothing; otherwise cookies are fetched and a non-null result decides
     * between resuming an existing task and creating one, keyed by detail.unique_id.
     */
    private fun refreshCookies(detail: CloudProjectDetail?) {
        detail?.let {
            cloudRepository.getCloudCookies()
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    it?.let {
                        if (cloudProjectDownloadTaskManager.hasTask(detail.unique_id)) {
                            restartCloudTask(detail.unique_id, it)
                        } else {
                            startCloudTask(detail, it)
                        }
                    }
                }.execute {
                    copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect)
                }
        }
    }

    /**
     * Paired with registerDownloadListener so the manager stops calling into a cleared view model.
     */
    private fun unregisterDownloadListener() {
        cloudProjectDownloadTaskManager.removeStatusChangeCallback(downloadStatusChangeListener)
    }


    private fun unregisterUploadListener() {
        multiMediaUploadManager.removeListener(uploadTaskStatusListener)
    }

    /**
     * Queues ClearSearchUiEffect before resuming, with the freshly fetched cookies.
     */
    private fun restartCloudTask(
        projectId: String,
        cookies: List<CloudFrontCookie>
    ) {
        setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
        cloudProjectDownloadTaskManager.resumeTask(projectId, cookies)
    }

    private fun startCloudTask(
        detail: CloudProjectDetail,
        cookies: List<CloudFrontCookie>
    ) {
        // The new task takes the detail, the fresh cookies and the application's download manager.
        val task = CloudProjectDownloadTask(
            detail,
            cookies,
            CommonApplication.instance.downloadManager
        )
        setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
        cloudProjectDownloadTaskManager.addTask(task, true)
    }


    /**
     * ExitUiEffect is queued before the request. A response with isSuccess false queues only
     * ClearSearchUiEffect.
     */
    @SuppressLint("CheckResult")
    fun deleteCloudProject(projectId: String) {
        setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }

        val single = cloudRepository.deleteCloudProjects(listOf(projectId))
        // Both the success and error callbacks queue ClearSearchUiEffect, so it always follows the
        // ExitUiEffect queued before the request.
        single.subscribeOn(Schedulers.io()).subscribe({ projectResponse ->
            setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            if (projectResponse.isSuccess) {
                // The list reload is requested as a UI effect with needShowLoading false.
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + GetCloudProjectList(
                            needShowLoading = false
                        )
                    )
                }
                // Runs only after a successful delete, after the reload effect is queued.
                cloudManager.updateDownloadProjectSource()
            }
        },
            {
                // Errors are logged with Timber and end in the same ClearSearchUiEffect as a
                // response.
                timber.log.Timber.e(it)
                setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            })
    }

    fun fetchProjectDetail(projectId: String) {
        getCloudProjectDetail(projectId)
    }

    /**
     * The list fetch is skipped while a previous request is still Loading, so repeated calls never
     * start overlapping requests.
     */
    fun getCloudAllProject(
        needShowLoading: Boolean,
    ) {
        withState { state ->
            if (state.cloudProjectsRequest is com.airbnb.mvrx.Loading<*>) {
                return@withState
            }
            cloudRepository.getCloudProjects(1, 50, 0)
                .subscribeOn(Schedulers.io())
                .map { list ->
                    list.map {
                        // Called for each project purely for its side effect on the io thread; the
                        // same object is passed on unchanged.
                        cloudManager.checkProjectDownloadNew(it)
                        it
                    }
                }
                .execute { request ->
                    copy(
                        needShowLoading = needShowLoading,
                        cloudProjectDetailList = request.invoke() ?: listOf(),
                        cloudProjectsRequest = request,
                        updateTimeSortMap = ProjectTimeGrouper.groupCloudProjectsByTime(
                            request.invoke() ?: listOf()
                        )
                    )
                }
        }
    }

    /**
     * Exposes the manager itself, so callers act on the same task state this view model listens
     * to.
     */
    fun getDownloadTaskManagerProperty() = cloudProjectDownloadTaskManager

    fun getTotalCount() = totalCount

    fun getCurrentCount() = currentCount

    /**
     * Every registration made in init (upload listener, download listener, EventBus) is undone
     * here.
     */
    override fun onCleared() {
        // 处理多媒体上传结果分发-移除EventBusObserver
        super.onCleared()
        unregisterUploadListener()
        unregisterDownloadListener()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("CheckResult")
    fun modifyCloudProjectName(projectId: String, newName: String) {
        setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
        val singlePro = cloudRepository.renameCloudProject(projectId, ProjectModifyParams(newName))
        // Like deleteCloudProject, but a successful rename only requests a list reload, without
        // updateDownloadProjectSource.
        singlePro.subscribeOn(Schedulers.io()).subscribe({ projectResponse ->
            setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            if (projectResponse.isSuccess) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + GetCloudProjectList(
                            needShowLoading = false
                        )
                    )
                }
            }
        },
            {
                timber.log.Timber.e(it)
                setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            })
    }

    /**
     * Re-runs checkProjectDownloadNew over the cached list without a network call; it does nothing
     * while loading or when the list is empty.
     */
    fun refreshCloudProject() {
        withState { state ->
            if (state.cloudProjectsRequest is com.airbnb.mvrx.Loading<*>) {
                return@withState
            }

            if (state.cloudProjectDetailList.isEmpty()) {
                return@withState
            }

            val list = state.cloudProjectDetailList.map {
                cloudManager.checkProjectDownloadNew(it)
                it
            }
            setState {
                copy(
                    update = !update,
                    cloudProjectDetailList = list,
                    updateTimeSortMap = ProjectTimeGrouper.groupCloudProjectsByTime(list)
                )
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: LoginSuccessEvent) {
        getCloudAllProject(true)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: CloudProjectsResetEvent) {
        // Replaces the request with an empty Success but leaves cloudProjectDetailList and
        // updateTimeSortMap as they were.
        setState {
            copy(
                update = !update,
                cloudProjectsRequest = com.airbnb.mvrx.Success(emptyList())
            )
        }
    }

    /**
     * Subtracts the given effect from pendingUiEffect by equality; every other queued effect
     * stays.
     */
    fun removePendingUiEffect(effect: CloudListUiEffect) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    /**
     * MvRx builds the view model through this factory, which takes its creators from the
     * ViewModelComponent obtained for the application.
     */
    companion object : DaggerMvRxViewModelFactory<CloudListViewModel, CloudListViewState>(
        CloudListViewModel::class.java,
        block = { app -> ViewModelComponentProvider.obtainComponent(app).viewModelCreators() }
    )
}
