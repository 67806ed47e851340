/*
 * Holds the screen state for projects shared with the user: it loads them from the cloud
 * repository, groups them by time and starts or resumes downloads. Repository results pass through
 * MvRx execute reducers or plain Rx subscribers into ShareMeListViewState. One-shot actions are
 * appended to pendingUiEffect and stay there until the view calls removePendingUiEffect. Opening a
 * project runs fetchCloudProjectDetail, then refreshCookies, then either restartCloudTask or
 * startCloudTask, while callbacks from the download task manager keep appending refresh effects.
 * The download callback and the EventBus registration made in init are both removed in onCleared.
 */
package com.fendevan.cloud.ui.shareme

import android.annotation.SuppressLint
import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.cloud.ui.list.ClearSearchUiEffect
import com.fendevan.cloud.ui.list.CloudListUiEffect
import com.fendevan.cloud.ui.list.DismissLoadingUiEffect
import com.fendevan.cloud.ui.list.DownloadSuccessUiEffect
import com.fendevan.cloud.ui.list.ExitUiEffect
import com.fendevan.cloud.ui.list.RefreshUiEffect
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.CloudManager
import com.fendevan.common.component.cloud.CloudProjectDownloadTask
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.common.CommonApplication
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import draft.LoginSuccessEvent
import draft.ProjectListClearEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Lists projects shared with the user. UI actions such as refresh, exit, dismiss loading and clear
 * search are queued in pendingUiEffect, which the view consumes and removes.
 */
class ShareMeListViewModel(
    state: ShareMeListViewState,
    private val context: Context,
    private val cloudRepository: CloudRepository,
    private val frvAccountManager: AccountManager,
    private val cloudManager: CloudManager,
    val cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager,
) : UiEffectViewModel<ShareMeListViewState>(state) {

    // Declared before init so the listener exists when it is registered.
    private val downloadStatusChangeListener =
        object : CloudProjectDownloadTaskManager.StatusChangeCallback {
            // Every status callback appends RefreshUiEffect, and only onCompleted makes use of the
            // projectId it receives.
            override fun onDownloading(projectId: String) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + RefreshUiEffect
                    )
                }
            }

            override fun onRemoved(projectId: String) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + RefreshUiEffect
                    )
                }
            }

            override fun onCompleted(projectId: String, projectPath: String?) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + RefreshUiEffect
                    )
                }
                // This is a separate reducer, so the queue gets RefreshUiEffect first and
                // DownloadSuccessUiEffect for the finished project after it.
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + DownloadSuccessUiEffect(projectId)
                    )
                }
            }

            override fun onPaused(projectId: String) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + RefreshUiEffect
                    )
                }
            }
        }

    /**
     * The download listener and EventBus are registered only after the first load starts with the
     * loading flag set. EventBus registration lets LoginSuccessEvent and ProjectListClearEvent
     * reach the onEvent methods.
     */
    init {
        initialize()
        registerDownloadListener()
        getShareMeAllProject(true)
        EventBus.getDefault().register(this)
    }

    private fun registerDownloadListener() {
        cloudProjectDownloadTaskManager.addStatusChangeCallback(downloadStatusChangeListener)
    }

    private fun unregisterDownloadListener() {
        cloudProjectDownloadTaskManager.removeStatusChangeCallback(downloadStatusChangeListener)
    }

    private fun fetchCloudProjectDetail(projectUniqueId: String) {
        // A project the task manager already reports as in progress only dismisses the loading
        // indicator, with no detail request and no new task.
        if (cloudProjectDownloadTaskManager.isProjectInProgress(projectUniqueId)) {
            setState { copy(pendingUiEffect = pendingUiEffect + DismissLoadingUiEffect) }
            return
        }
        setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
        // The detail request runs on the io scheduler, and doOnSuccess starts the cookie request
        // before the reducer sees Success. MvRx execute calls the reducer for Loading as well as
        // for Success or Fail, so a RefreshUiEffect is appended at each stage.
        cloudRepository.getCloudProjectDetail(projectUniqueId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                refreshCookies(it)
            }
            .execute {
            cloudProjectDownloadTaskManager.statusMap[projectUniqueId] = 1
            copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect)
        }
    }

    private fun refreshCookies(projectDetail: CloudProjectDetail?) {
        // A null detail does nothing at all, with no cookie request and no state change.
        projectDetail?.let { detail ->
            cloudRepository.getCloudCookies()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { cookies ->
                        if (cookies == null) return@doOnSuccess
                        // hasTask chooses the path: an existing task for this unique_id is resumed
                        // with the new cookies, otherwise a new task is built from the full
                        // detail. A null cookie result returns before either path.
                        if (cloudProjectDownloadTaskManager.hasTask(detail.unique_id)) {
                            restartCloudTask(detail.unique_id, cookies)
                        } else {
                            startCloudTask(detail, cookies)
                        }
                    }
                .execute {
                copy(pendingUiEffect = pendingUiEffect + RefreshUiEffect)
            }
        }
    }

    private fun restartCloudTask(projectUniqueId: String, cookies: List<CloudFrontCookie>) {
        // ClearSearchUiEffect is queued before the task manager is asked to resume.
        setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
        cloudProjectDownloadTaskManager.resumeTask(projectUniqueId, cookies)
    }

    /**
     * The new task takes the detail, the cookies and the application's download manager, and it is
     * handed to addTask with a true flag.
     */
    private fun startCloudTask(projectDetail: CloudProjectDetail, cookies: List<CloudFrontCookie>) {
        val cloudTask = CloudProjectDownloadTask(
            projectDetail,
            cookies,
            CommonApplication.instance.downloadManager,
        )
        setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
        cloudProjectDownloadTaskManager.addTask(cloudTask, true)
    }

    /**
     * The Disposable from subscribe is dropped, so the request is not tied to this ViewModel's
     * lifetime.
     */
    @SuppressLint("CheckResult")
    fun deleteShareMeProject(projectId: String) {
        // The repository takes a list, so the single id is wrapped. Only a successful result
        // reloads the list, without the loading flag, but ClearSearchUiEffect is queued on
        // success, on an unsuccessful result and on error.
        setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
        cloudRepository.deleteShareMeProjects(listOf(projectId))
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccess()) {
                    getShareMeAllProject(false)
                }
                setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            }) {
                Logger.error(it, it.toString())
                setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            }
    }

    fun loadCloudProjectDetail(projectId: String) {
        fetchCloudProjectDetail(projectId)
    }

    /**
     * Only page 1 with 50 items is requested. Each item goes through checkProjectDownloadNew for
     * its side effect and is kept unchanged, and a null data field becomes an empty list.
     */
    fun getShareMeAllProject(needShowLoading: Boolean) {
        withState {
            cloudRepository.getShareMeProjects(1, 50)
                    .subscribeOn(Schedulers.io())
                    .map { response ->
                        response.data?.map { item ->
                            cloudManager.checkProjectDownloadNew(item)
                            item
                        } ?: emptyList()
                    }
                .execute { pageList ->
                val projectList = pageList.invoke() ?: emptyList<CloudProjectDetail>()
                // invoke() returns null while the request is Loading or Fail. In those states both
                // the list and the time map are built from an empty list, which empties
                // shareMeProjectDetailList until Success arrives.
                val projectTimeMap = ProjectTimeGrouper.groupCloudProjectsByTime(pageList.invoke() ?: emptyList())
                copy(
                    needShowLoading = needShowLoading,
                    shareMeProjectDetailList = projectList,
                    shareMeProjectsRequest = pageList,
                    updateTimeSortMap = projectTimeMap,
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun modifyShareMeProjectName(projectId: String, newName: String) {
        setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
        cloudRepository.renameShareMeProject(projectId, ProjectModifyParams(newName))
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccess()) {
                    getShareMeAllProject(false)
                }
                setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            }) {
                Logger.error(it, it.toString())
                setState { copy(pendingUiEffect = pendingUiEffect + ClearSearchUiEffect) }
            }
    }

    /**
     * This undoes both registrations made in init, so the task manager and EventBus no longer call
     * this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterDownloadListener()
        EventBus.getDefault().unregister(this)
    }

    fun refreshCloudProject() {
        withState { state ->
            if (state.shareMeProjectsRequest is Loading<*> || state.shareMeProjectDetailList.isEmpty()) return@withState
            val newList = state.shareMeProjectDetailList.map { projectDetail ->
                cloudManager.checkProjectDownloadNew(projectDetail)
                projectDetail
            }
            val projectTimeMap = ProjectTimeGrouper.groupCloudProjectsByTime(newList)
            // Flipping update makes the new state differ from the old one even when the rechecked
            // list compares equal, so observers still fire.
            setState { copy(update = !update, shareMeProjectDetailList = newList, updateTimeSortMap = projectTimeMap) }
        }
    }

    @Subscribe
    fun onEvent(event: LoginSuccessEvent) {
        // After login the whole list is reloaded with the loading flag set.
        getShareMeAllProject(true)
    }

    fun removePendingUiEffect(uiEffect: CloudListUiEffect) {
        // The view calls this once it has handled an effect, so the same effect is not handled
        // again.
        setState { copy(pendingUiEffect = pendingUiEffect - uiEffect) }
    }

    @Subscribe
    fun onEvent(event: ProjectListClearEvent) {
        setState {
            // The request is replaced with an empty Success, but shareMeProjectDetailList and
            // updateTimeSortMap keep their previous values.
            copy(update = !this.update, shareMeProjectsRequest = Success(emptyList()))
        }
    }

    /**
     * The factory builds instances through the Dagger component obtained from the application,
     * using its viewModelCreators.
     */
    companion object : DaggerMvRxViewModelFactory<ShareMeListViewModel, ShareMeListViewState>(
        ShareMeListViewModel::class.java,
        { application -> ViewModelComponentProvider.obtainComponent(application).viewModelCreators() }
    )
}
