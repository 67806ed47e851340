/*
 * Backs the cloud-project download screen by turning download-manager events and repository calls
 * into MvRx state and one-shot UI effects. A download starts in getCloudProjectDetail, which
 * fetches the detail on the io scheduler. refreshCookies then fetches cookies and either resumes
 * the manager's existing task or adds a new one. A status callback registered in init and removed
 * in onCleared turns each manager status change into a state flip plus a queued
 * DownloadActionEffect. Effects build up in pendingUiEffect until the view removes each handled
 * one through removePendingUiEffect.
 */
package com.fendevan.cloud.ui.download

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.CloudProjectDownloadTask
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.common.CommonApplication
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import io.reactivex.schedulers.Schedulers

class DownloadViewModel constructor(
    state: DownloadViewState,
    private val context: Context,
    private val cloudRepository: CloudRepository,
    private val frvAccountManager: AccountManager,
    private val cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager
) : UiEffectViewModel<DownloadViewState>(state) {

    /**
     * Builds instances through the creators of the component that ViewModelComponentProvider
     * returns, so the constructor dependencies are injected rather than built here.
     */
    companion object : DaggerMvRxViewModelFactory<DownloadViewModel, DownloadViewState>(
        DownloadViewModel::class.java,
        { ViewModelComponentProvider.obtainComponent(it).viewModelCreators() }
    )

    /**
     * 监听cloudProject下载任务的状态变化
     */
    private val statusChangeCallback =
        object :
            CloudProjectDownloadTaskManager.StatusChangeCallback {
            override fun onDownloading(projectId: String) {
                // Flipping update makes the new state differ from the old one, so observers redraw
                // even though the task data lives in the manager. The effect code that follows
                // tells the view which transition happened.
                setState { copy(update = !update) }
                setState { copy(pendingUiEffect = pendingUiEffect + DownloadActionEffect(1)) }
            }

            override fun onRemoved(projectId: String) {
                setState { copy(update = !update) }
                setState { copy(pendingUiEffect = pendingUiEffect + DownloadActionEffect(5)) }
            }

            override fun onCompleted(projectId: String, projectPath: String?) {
                setState { copy(update = !update) }
                setState { copy(pendingUiEffect = pendingUiEffect + DownloadActionEffect(4)) }
            }

            override fun onPaused(projectId: String) {
                setState { copy(update = !update) }
                setState { copy(pendingUiEffect = pendingUiEffect + DownloadActionEffect(2)) }
            }
        }

    init {
        // This registration is undone in onCleared; without that removal the manager would keep a
        // reference to this view model after the screen is gone.
        cloudProjectDownloadTaskManager.addStatusChangeCallback(statusChangeCallback)
    }

    fun getDownloadTaskManager() = cloudProjectDownloadTaskManager

    fun getUserAvatar(): String = frvAccountManager.avatar

    private fun refreshCookiesIfNeeded(detail: CloudProjectDetail?) {
        // A null detail starts no task; the dismissal for that case comes from the reducer in
        // getCloudProjectDetail.
        if (detail != null) {
            refreshCookies(detail)
        }
    }

    /**
     * Fetches the download cookies, then resumes the existing task for the project or starts a new one.
     */
    private fun refreshCookies(detail: CloudProjectDetail) {
        cloudRepository.getCloudCookies()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { cookies ->
                if (cookies == null) {
                    // With no cookies, no task is created or resumed, and the dismissal is left to
                    // the reducer below, which sees the null result.
                    return@doOnSuccess
                }
                // A project the manager already tracks is resumed with the fresh cookies instead
                // of being added a second time.
                if (cloudProjectDownloadTaskManager.hasTask(detail.unique_id)) {
                    restartCloudTask(detail.unique_id, cookies)
                } else {
                    startCloudTask(detail, cookies)
                }
            }
            .execute {
                // Dismiss is queued here only on failure or a null result. On a non-null result,
                // startCloudTask or restartCloudTask has already queued it.
                copy(
                    update = !update,
                    pendingUiEffect = if (it is Fail || (it is Success && it() == null)) pendingUiEffect + DismissUiEffect else pendingUiEffect
                )
            }
    }

    private fun restartCloudTask(projectId: String, cookies: List<CloudFrontCookie>) {
        // The dismissal is queued before the resume call, so it is in the state whatever the
        // manager then reports through the callbacks.
        setState { copy(pendingUiEffect = pendingUiEffect + DismissUiEffect) }
        cloudProjectDownloadTaskManager.resumeTask(projectId, cookies)
    }

    private fun startCloudTask(projectDetail: CloudProjectDetail, cookies: List<CloudFrontCookie>) {
        val cloudProjectDownloadTask = CloudProjectDownloadTask(
            projectDetail,
            cookies,
            CommonApplication.instance.downloadManager
        )
        setState { copy(pendingUiEffect = pendingUiEffect + DismissUiEffect) }
        cloudProjectDownloadTaskManager.addTask(cloudProjectDownloadTask, null)
    }

    fun cancelDownload(projectId: String) {
        cloudProjectDownloadTaskManager.removeTask(projectId)
    }

    fun getAllDownloadTask() {
        withState {
            // The withState block uses none of the state it receives; it only publishes the
            // manager's current list as a Success.
            val allDownloadTask = cloudProjectDownloadTaskManager.taskList
            setState {
                copy(downloadTaskRequest = Success(allDownloadTask))
            }
        }
    }

    fun getCloudProjectDetail(projectId: String) {
        // A project already in progress only gets a prompt; no navigation or detail request
        // follows.
        if (cloudProjectDownloadTaskManager.isProjectInProgress(projectId)) {
            setState { copy(pendingUiEffect = pendingUiEffect + ShowPromptUiEffect) }
            return
        }

        // Navigation is queued before the detail request, so it happens whether the fetch later
        // succeeds or fails.
        setState {
            copy(pendingUiEffect = pendingUiEffect + NavigateUiEffect)
        }

        // The cookie request starts inside doOnSuccess as its own subscription, so this reducer
        // runs once the detail arrives, without waiting for the cookies.
        cloudRepository.getCloudProjectDetail(projectId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { detail ->
                refreshCookiesIfNeeded(detail)
            }.execute {
                copy(
                    update = !update,
                    pendingUiEffect = if (it is Fail || (it is Success && it() == null)) pendingUiEffect + DismissUiEffect else pendingUiEffect
                )
            }
    }

    fun retryDownload(projectId: String) {
        cloudProjectDownloadTaskManager.pauseTask(projectId)
    }

    fun removePendingUiEffect(effect: DownloadUiEffect) {
        setState {
            // The view calls this after handling an effect; subtracting an effect that is not
            // pending leaves the collection unchanged.
            copy(pendingUiEffect = pendingUiEffect - effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cloudProjectDownloadTaskManager.removeStatusChangeCallback(statusChangeCallback)
    }

}
