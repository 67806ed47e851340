/*
 * Drives a cloud-project download screen on MvRx state. It starts, resumes, retries or cancels
 * downloads through CloudProjectDownloadTaskManager, and it reports results by appending effect
 * objects to pendingUiEffect in DownloadViewState. A new download runs as a chain: first the
 * project detail comes from CloudProjectRepository, then the CloudFront cookies, and only then is
 * a task added or an existing one resumed. Queued effects stay in the state until the screen hands
 * each one back through dispatchEffect, which removes it.
 */
package com.fendevan.cloud.ui.download

import com.fendevan.common.component.account.AccountManager
import android.app.Application
import app.cloud.CloudProjectRepository
import com.airbnb.mvrx.Success
import com.fendevan.cloud.component.task.CloudProjectDownloadTask
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager
import com.fendevan.common.CommonApplication
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.cloud.di.CloudComponentProvider
import app.cloud.di.CloudProjectComponent
import io.reactivex.schedulers.Schedulers

class CloudDownloadViewModel(
    state: DownloadViewState,
    private val cloudRepository: CloudProjectRepository,
    private val frvAccountManager: AccountManager,
    private val cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager
) : UiEffectViewModel<DownloadViewState>(state) {

    /**
     * Builds instances through Dagger. The lambda casts the application's cloud component to
     * CloudProjectComponent, so a provider of any other type fails with ClassCastException.
     */
    companion object : DaggerMvRxViewModelFactory<CloudDownloadViewModel, DownloadViewState>(
        CloudDownloadViewModel::class.java,
        { application: Application ->
            (CloudComponentProvider.from(application) as CloudProjectComponent).viewModelFactories()
        }
    ) {

        // Only appends the downloading-toast effect. startProjectDownload uses it when a task for
        // the project is already running.
        private fun DownloadViewState.removeFromDownloads(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + ShowDownloadingToastEffect.instance
            )
        }

        // Only appends the close-screen effect, just before a fresh download chain starts.
        private fun DownloadViewState.addToDownloads(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + CloseScreenEffect.instance
            )
        }

        private fun DownloadViewState.removeEffect(uiEffect: UiEffect): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect - uiEffect
            )
        }

        // Appends NavigateEffect, exactly like clearFailedTasks, and leaves the task list
        // untouched. resumeDownload uses this one and startDownload uses the other.
        private fun DownloadViewState.clearFinishedTasks(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + NavigateEffect.instance
            )
        }

        private fun DownloadViewState.clearFailedTasks(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + NavigateEffect.instance
            )
        }

        // Wraps the task list in Success so the screen reads it as loaded data. An empty list is
        // still a Success.
        private fun DownloadViewState.applyDownloadList(
            request: List<CloudProjectDownloadTask>
        ): DownloadViewState {
            return this.copy(
                downloadTaskRequest = Success(request)
            )
        }
    }

    /**
     * Registered in init and removed in onCleared. Each callback makes two setState calls: first
     * it flips update, then it queues a RemoveItemEffect whose argument depends on the event
     * (resumed 1, paused 2, completed 4, failed 5). The project id and file path are never written
     * into state.
     */
    private val downloadTaskListener = object :
        CloudProjectDownloadTaskManager.StatusChangeCallback {

        override fun onDownloadCompleted(projectId: String, filePath: String) {
            setState { toggleLoadingOnComplete() }
            setState { removeTaskOnComplete() }
        }

        override fun onDownloadFailed(projectId: String) {
            setState { toggleLoadingOnError() }
            setState { removeTaskOnError() }
        }

        override fun onDownloadResumed(projectId: String) {
            setState { toggleLoadingOnStart() }
            setState { removeTaskOnStart() }
        }

        override fun onDownloadPaused(projectId: String) {
            setState { toggleLoadingOnPause() }
            setState { removeTaskOnPause() }
        }

        private fun DownloadViewState.toggleLoadingOnStart(): DownloadViewState {
            return this.copy(update = !update)
        }

        private fun DownloadViewState.removeTaskOnStart(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + RemoveItemEffect(1)
            )
        }

        private fun DownloadViewState.toggleLoadingOnComplete(): DownloadViewState {
            return this.copy(update = !update)
        }

        private fun DownloadViewState.removeTaskOnComplete(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + RemoveItemEffect(4)
            )
        }

        private fun DownloadViewState.toggleLoadingOnError(): DownloadViewState {
            return this.copy(update = !update)
        }

        private fun DownloadViewState.removeTaskOnError(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + RemoveItemEffect(5)
            )
        }

        private fun DownloadViewState.toggleLoadingOnPause(): DownloadViewState {
            return this.copy(update = !update)
        }

        private fun DownloadViewState.removeTaskOnPause(): DownloadViewState {
            return this.copy(
                pendingUiEffect = pendingUiEffect + RemoveItemEffect(2)
            )
        }
    }

    /**
     * A project with a running task only gets the toast effect and no network call. Otherwise the
     * close-screen effect is queued first and then the detail request starts. handleProjectDetail
     * runs only after that request succeeds. The reducer passed to execute ignores the async
     * result and flips update for each state that execute reports.
     */
    fun startProjectDownload(projectId: String) {
        if (cloudProjectDownloadTaskManager.isTaskRunning(projectId)) {
            setState { removeFromDownloads() }
            return
        }
        setState { addToDownloads() }

        cloudRepository.getCloudProjectDetail(projectId)
            .z(Schedulers.c())
            .doAfterSuccess { result ->
                handleProjectDetail(result)
            }
            .execute { copy(update = !update) }
    }

    /**
     * Takes a handled effect back out of pendingUiEffect. Until the screen calls this, the effect
     * stays queued.
     */
    fun dispatchEffect(effect: UiEffect) {
        setState {
            removeEffect(effect)
        }
    }

    fun cancelDownload(projectId: String) {
        cloudProjectDownloadTaskManager.cancelTask(projectId)
    }

    fun retryDownload(projectId: String) {
        cloudProjectDownloadTaskManager.retryTask(projectId)
    }

    fun getDownloadTaskManager(): CloudProjectDownloadTaskManager {
        return cloudProjectDownloadTaskManager
    }

    fun getUserAvatar2(): String {
        return frvAccountManager.userAvatar
    }

    /**
     * Reads the manager's current tasks inside withState and publishes them through a separate
     * setState.
     */
    fun loadDownloadList() {
        withState {
            val tasks = cloudProjectDownloadTaskManager.listTasks()
            setState { applyDownloadList(tasks) }
        }
    }

    private fun handleProjectDetail(projectDetail: CloudProjectDetail?) {
        // A null detail ends the chain silently, with no effect queued.
        projectDetail ?: return
        fetchDownloadCookies(projectDetail)
    }

    /**
     * Second step of the chain. The callback captures the project detail so the cookies can be
     * paired with it.
     */
    private fun fetchDownloadCookies(projectDetail: CloudProjectDetail) {
        cloudRepository.fetchCloudFrontCookies()
            .z(Schedulers.c())
            .doAfterSuccess { cookies ->
                onCookiesLoaded(projectDetail, cookies)
            }
            .execute { copy(update = !update) }
    }

    private fun onCookiesLoaded(
        projectDetail: CloudProjectDetail,
        cookies: List<CloudFrontCookie>?
    ) {
        // Null cookies end the chain. A task already known under unique_id is resumed with the new
        // cookies; otherwise a new task is created. Both paths queue NavigateEffect.
        cookies ?: return
        if (cloudProjectDownloadTaskManager.hasTask(projectDetail.unique_id)) {
            resumeDownload(projectDetail.unique_id, cookies)
        } else {
            startDownload(projectDetail, cookies)
        }
    }

    private fun startDownload(
        projectDetail: CloudProjectDetail,
        cookies: List<CloudFrontCookie>
    ) {
        val task = CloudProjectDownloadTask(
            projectDetail,
            cookies,
            CommonApplication.getInstance().getDownloadSetting()
        )
        // NavigateEffect is queued before the task is handed to the manager.
        setState { clearFailedTasks() }
        cloudProjectDownloadTaskManager.addTask(task, null)
    }

    private fun resumeDownload(
        projectId: String,
        cookies: List<CloudFrontCookie>
    ) {
        setState { clearFinishedTasks() }
        cloudProjectDownloadTaskManager.resumeTask(projectId, cookies)
    }

    override fun onCleared() {
        super.onCleared()
        cloudProjectDownloadTaskManager.removeStatusChangeCallback(downloadTaskListener)
    }

    /**
     * Runs after downloadTaskListener has been initialised, because Kotlin runs property
     * initialisers and init blocks in declaration order. The listener registered here is therefore
     * never null.
     */
    init {
        cloudProjectDownloadTaskManager.addStatusChangeCallback(downloadTaskListener)
    }
}
