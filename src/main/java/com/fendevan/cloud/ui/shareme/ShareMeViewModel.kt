/*
 * Backs the shared-with-me project list. It loads projects from CloudProjectRepository and lets
 * the user rename, delete or download one. It reports outcomes to the screen by adding effects to
 * the state's pendingUiEffect, which the screen removes again through applyListEffect. A download
 * takes two requests: fetchProjectDetail gets the project detail, then fetchCookiesAndDownload
 * gets cookies and either restarts an existing task or adds a new one. Setup registers a status
 * callback with the download task manager before the first load, and onCleared removes it.
 */
package com.fendevan.cloud.ui.shareme

import Ph.c_2
import Ph.l
import com.fendevan.common.component.account.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.cloud.component.CloudManager
import com.fendevan.cloud.component.task.CloudProjectDownloadTask
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager
import com.fendevan.cloud.ui.list.ClearDownloadStatus
import com.fendevan.cloud.ui.list.CloudListUiEffect
import com.fendevan.cloud.ui.list.DismissDialogUiEffect
import com.fendevan.cloud.ui.list.DownloadedProjectState
import com.fendevan.cloud.ui.list.NavigateBackUiEffect
import com.fendevan.cloud.ui.list.ShowEmptyStateUiEffect
import com.fendevan.common.CommonApplication
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.cloud.di.CloudComponentProvider
import app.cloud.di.CloudProjectComponent
import event.ClearShareMeProjectsEvent
import event.RefreshShareMeProjectsEvent
import io.reactivex.schedulers.Schedulers
import app.cloud.CloudProjectRepository
import si.a_2

/**
 * Instances come from the companion factory; state is the initial ShareMeListViewState and every
 * later change is a setState copy of it.
 */
class ShareMeViewModel(
        state: ShareMeListViewState,
        private val context: Context,
        private val cloudRepository: CloudProjectRepository,
        frvAccountManager: AccountManager,
        private val cloudManager: CloudManager,
        cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager
) :
        UiEffectViewModel<ShareMeListViewState>(state) {

    private val accountManager = frvAccountManager

    private val downloadTaskManager = cloudProjectDownloadTaskManager

    /**
     * Turns download task events into UI effects: every event queues ClearDownloadStatus, and only
     * completion also queues DownloadedProjectState with the finished id; the other events ignore
     * their projectId.
     */
    private val downloadTaskListener =
            object :
                    CloudProjectDownloadTaskManager.StatusChangeCallback {

                override fun onDownloadCompleted(projectId: String, projectPath: String) {
                    // Two separate setState calls, so ClearDownloadStatus is queued ahead of the
                    // DownloadedProjectState effect.
                    setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
                    setState { copy(pendingUiEffect = pendingUiEffect + DownloadedProjectState(projectId)) }
                }

                override fun onDownloadFailed(projectId: String) =
                        setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }

                override fun onDownloadResumed(projectId: String) =
                        setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }

                override fun onDownloadPaused(projectId: String) =
                        setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
            }

    /**
     * The callback is registered before loadProjects(true) starts the first request with the
     * loading flag set.
     */
    init {
        initialize()
        registerDownloadListener()
        loadProjects(true)
        c_2.c().p(this)
    }

    private fun registerDownloadListener() {
        downloadTaskManager.addStatusChangeCallback(downloadTaskListener)
    }

    private fun unregisterDownloadListener() {
        downloadTaskManager.removeStatusChangeCallback(downloadTaskListener)
    }

    fun refreshProject(projectId: String) {
        fetchProjectDetail(projectId)
    }

    private fun fetchProjectDetail(id: String) {
        // While a download for this id is running no request is made and only
        // ShowEmptyStateUiEffect is queued.
        if (downloadTaskManager.isDownloading(id)) {
            setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
            return
        }
        setState { copy(pendingUiEffect = pendingUiEffect + NavigateBackUiEffect) }
        // doAfterSuccess passes the detail on only after a successful fetch, so a failed detail
        // request never starts the cookie request.
        val call = cloudRepository.getCloudProjectDetail(id).subscribeOn(Schedulers.c())
                .doAfterSuccess { projectDetail -> fetchCookiesAndDownload(projectDetail) }
        // MvRx calls this reducer for Loading and again for Success or Fail, so statusMap[id] is
        // set to 1 and ClearDownloadStatus is queued at subscription and again on completion.
        execute(call) {
            downloadTaskManager.statusMap[id] = 1
            copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus)
        }
    }

    /**
     * Reloads the whole list and stores needShowLoading in state; init and the refresh event pass
     * true, rename and delete pass false.
     */
    fun loadProjects(needShowLoading: Boolean) {
        withState { state ->
            val shareMeProjectList = cloudRepository.getUserShareMeProjects(1, 50)
                .subscribeOn(Schedulers.c())
                .map {
                    // The response data is cast to a nullable list; null data yields an empty list
                    // instead of an error.
                    val data = it.data as List<CloudProjectDetail>?
                    if (data != null) {
                        val list = ArrayList<CloudProjectDetail>()
                        // Each project goes through cloudManager.checkProjectDownload before it is
                        // copied into the new list, so every load repeats the download check.
                        data.forEach { shareMeProject ->
                            cloudManager.checkProjectDownload(shareMeProject)
                            list.add(shareMeProject)
                        }
                        list
                    } else {
                        ArrayList<CloudProjectDetail>()
                    }
                }
            // The reducer also runs for Loading, where it() is null, so the list and its time
            // grouping are empty while a reload is in flight and are refilled on Success; a Fail
            // leaves them empty.
            execute(shareMeProjectList) {
                this.copy(
                    needShowLoading = needShowLoading,
                    shareMeProjectDetailList = it() ?: emptyList(),
                    shareMeProjectsRequest = it,
                    updateTimeSortMap = ProjectTimeGrouper.groupCloudProjectsByUploadTime(it() ?: emptyList())
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun renameProject(projectId: String, newName: String) {
        setState { copy(pendingUiEffect = pendingUiEffect + NavigateBackUiEffect) }
        val call = cloudRepository.modifyShareMeProjectName(projectId, ProjectModifyParams(newName)).subscribeOn(Schedulers.c())
        // NavigateBackUiEffect was queued before the request; DismissDialogUiEffect is queued in
        // both the success and the error branch, so the dialog closes whatever the outcome.
        call.subscribe(
            {
                if (it.isSuccess()) {
                    // A reload follows only when the response reports success; an unsuccessful
                    // response still dismisses below.
                    loadProjects(false)
                }
                setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
            },
            { e ->
                a_2.a.b(e)
                setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
            }
        )
    }

    /**
     * Repeats the download check on the list already in state without a network call; it is
     * skipped while a load is Loading or when the list is empty.
     */
    fun syncProjectList() {
        withState { state ->
            if (state.shareMeProjectsRequest !is Loading) {
                if (state.shareMeProjectDetailList.isNotEmpty()) {
                    val shareMeProjectList = ArrayList<CloudProjectDetail>()
                    state.shareMeProjectDetailList.toMutableList().forEach { shareMeProject ->
                        cloudManager.checkProjectDownload(shareMeProject)
                        shareMeProjectList.add(shareMeProject)
                    }
                    // Flipping update makes the new state differ from the old one even when the
                    // rebuilt list compares equal, so observers still see a change after the
                    // check.
                    setState {
                        copy(
                            update = !update,
                            shareMeProjectDetailList = shareMeProjectList,
                            updateTimeSortMap = ProjectTimeGrouper.groupCloudProjectsByUploadTime(shareMeProjectList)
                        )
                    }
                }
            }
        }
    }

    /**
     * A null detail here, or null cookies below, ends the flow without starting a download.
     */
    private fun fetchCookiesAndDownload(detail: CloudProjectDetail?) {
        if (detail == null) return
        val downloadTask = cloudRepository.getCloudCookies().subscribeOn(Schedulers.c())
                .doAfterSuccess { cookies ->
                    if (cookies == null) return@doAfterSuccess

                    val id = detail.unique_id
                    // an existing task is restarted, otherwise a new one is added
                    if (downloadTaskManager.hasTask(id)) {
                        resumeProjectDownload(id, cookies)
                    } else {
                        startProjectDownload(detail, cookies)
                    }
                }
        // As in fetchProjectDetail, ClearDownloadStatus is queued for Loading and again for the
        // final result of the cookie request.
        execute(downloadTask) { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
    }

    /**
     * Queues DismissDialogUiEffect, then gives the existing task the newly fetched cookies through
     * restartTask.
     */
    private fun resumeProjectDownload(id: String, cookie: List<CloudFrontCookie>) {
        setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
        downloadTaskManager.restartTask(id, cookie)
    }

    private fun startProjectDownload(detail: CloudProjectDetail, cookie: List<CloudFrontCookie>) {
        // The new task gets the detail, the fetched cookies and the application's downloadManager;
        // it is then added with needTrace set to true.
        val downloadTask =
                CloudProjectDownloadTask(
                        detail = detail,
                        cookie = cookie,
                        downloadManager = CommonApplication.getInstance().downloadManager)
        setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
        downloadTaskManager.addTask(downloadTask, needTrace = true)
    }

    /**
     * The screen calls this once it has handled an effect; until then the effect stays in
     * pendingUiEffect and is present in every later state.
     */
    fun applyListEffect(effect: CloudListUiEffect) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }


    override fun onCleared() {
        super.onCleared()
        // Removes the callback added in init, so the download task manager no longer calls into
        // this ViewModel after it is cleared.
        unregisterDownloadListener()
        c_2.c().r(this)
    }

    @l
    fun onEvent(event: RefreshShareMeProjectsEvent) {
        // A refresh event reloads with the loading flag, the same as at startup.
        loadProjects(true)
    }

    @l
    fun onEvent(event: ClearShareMeProjectsEvent) {
        // Only the request is replaced with an empty Success; shareMeProjectDetailList and
        // updateTimeSortMap keep their old values, and update is flipped so the new state differs
        // from the old.
        setState {
            copy(
                update = !update,
                shareMeProjectsRequest = Success(emptyList())
            )
        }
    }

    @SuppressLint("CheckResult")
    fun deleteProject(projectId: String) {
        setState {
            this.copy(pendingUiEffect = pendingUiEffect + NavigateBackUiEffect)
        }
        val call =  cloudRepository.deleteShareMeProjects(listOf(projectId)).subscribeOn(Schedulers.c())
        call.subscribe(
            {
                if (it.isSuccess()) {
                    loadProjects(false)
                }
                setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
            },
            { e ->
                a_2.a.b(e)
                setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
            }
        )
    }

    /**
     * Builds instances from the view model factories of the component that
     * CloudComponentProvider.provide returns for the given argument, cast to
     * CloudProjectComponent.
     */
    companion object :
            DaggerMvRxViewModelFactory<ShareMeViewModel, ShareMeListViewState>(
                    ShareMeViewModel::class.java,
                    {
                        (CloudComponentProvider.provide(it) as CloudProjectComponent)
                                .getViewModelFactories()
                    }
            )
}
