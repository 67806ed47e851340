/*
 * Drives the cloud project list screen by loading projects through the repository into MvRx state.
 * It sends one-shot actions to the view by appending effects to pendingUiEffect, and the view
 * removes each one again through handleEffect. Opening a project fetches its detail, then the
 * cookies, then starts a new download task or restarts an existing one. The upload manager, the
 * download manager and EventBus call back in through listeners that are registered at construction
 * and removed in onCleared. Delete and rename report their outcome only through effects, never
 * through the request state.
 */
package com.fendevan.cloud.ui.list

import android.annotation.SuppressLint
import android.content.Context
import com.fendevan.common.component.account.AccountManager
import app.cloud.CloudProjectRepository
import app.cloud.di.CloudComponentProvider
import app.cloud.di.CloudProjectComponent
import app.logging.Logger
import app.state.ClearCloudProjectsEvent
import app.state.RefreshCloudProjectsEvent
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.cloud.component.CloudManager
import com.fendevan.cloud.component.task.CloudProjectDownloadTask
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager
import com.fendevan.cloud.component.task.backup.BackupTaskListener
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManager
import com.fendevan.common.CommonApplication
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.models.ApiResponse
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CloudProjectListViewModel(
  state: CloudListViewState,
  private val context: Context,
  private val cloudRepository: CloudProjectRepository,
  private val cloudManager: CloudManager,
  private val frvAccountManager: AccountManager,
  private val multiMediaUploadManager: CloudProjectUploadManager,
  private val cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager
) :
  UiEffectViewModel<CloudListViewState>(state) {

  /**
   * Builds instances from the view model factories of the cloud project component; the cast throws
   * if the provider returns a different component type.
   */
  companion object :
    DaggerMvRxViewModelFactory<CloudProjectListViewModel, CloudListViewState>(CloudProjectListViewModel::class.java,
      {
        val component = CloudComponentProvider.instance.getComponent(it) as CloudProjectComponent
        component.getViewModelFactories()
      }
    )

  /**
   * Each upload callback appends RetryUploadUiEffect, so the view is signalled on every progress
   * tick as well as at the end of a task; the counts and progress values are ignored.
   */
  private val backupListener = object : BackupTaskListener {
    override fun onTaskProgress(
      ongoingTaskCount: Int,
      residueTaskCount: Int,
      taskDraftPath: String,
      progress: Int
    ) {
      setState {
        copy(
          pendingUiEffect = pendingUiEffect + RetryUploadUiEffect
        )
      }
    }

    override fun onTaskCompleted(ongoingTaskCount: Int, residueTaskCount: Int, taskDraftPath: String) {
      setState {
        // The two reducers run in call order, so the success effect is queued before
        // RetryUploadUiEffect.
        copy(pendingUiEffect = pendingUiEffect + CloudUploadSuccess(taskDraftPath, 1, 0))
      }
      setState {
        copy(
          pendingUiEffect = pendingUiEffect + RetryUploadUiEffect
        )
      }
    }

    override fun onTaskFailed(ongoingTaskCount: Int, residueTaskCount: Int, taskDraftPath: String) {
      setState {
        copy(
          pendingUiEffect = pendingUiEffect + RetryUploadUiEffect
        )
      }
    }
  }

  /**
   * Every download status change clears the download status in the view; only completion also
   * reports the project id as downloaded.
   */
  private val downloadListener = object : CloudProjectDownloadTaskManager.StatusChangeCallback {
    override fun onDownloadCompleted(projectId: String, projectPath: String) {
      setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
      setState { copy(pendingUiEffect = pendingUiEffect + DownloadedProjectState(projectId)) }
    }

    override fun onDownloadFailed(projectId: String) {
      setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
    }

    override fun onDownloadResumed(projectId: String) {
      setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
    }

    override fun onDownloadPaused(projectId: String) {
      setState { copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus) }
    }
  }

  /**
   * The first load shows the loading indicator.
   */
  init {
    initialize()
    loadProjects(true)
  }

  /**
   * Init blocks and property initializers run in source order, so both listener objects above are
   * already assigned when they are registered here; declaring them below this block would register
   * them before assignment.
   */
  init {
    registerBackupListener()
    registerDownloadListener()
    EventBus.getDefault().register(this)
  }

  fun openProject(projectId: String) {
    fetchProjectDetail(projectId)
  }

  fun loadProjects(needShowLoading: Boolean) {
    // Skipped while an earlier request is still Loading, so repeated calls never start parallel
    // fetches; needShowLoading is only stored in state for the view.
    withState { state ->
      if (state.cloudProjectsRequest is Loading) {
        return@withState
      }
      // checkProjectDownload runs on the io thread for each detail, and its return value is
      // discarded while the same object is passed on, so any effect comes from the call itself.
      cloudRepository.getCloudProjects(1, 50, 0)
        .subscribeOn(Schedulers.io())
        .map {
          //检查工程的本地缓存状态
          it.map { cloudProjectDetail ->
            cloudManager.checkProjectDownload(cloudProjectDetail)
            cloudProjectDetail
          }
        }
        .execute {
          // execute calls this reducer for Loading and then for Success or Fail; it() is null
          // except on Success, so during loading or after an error both the list and the
          // upload-time grouping are empty.
          copy(cloudProjectsRequest = it,
            needShowLoading = needShowLoading,
            cloudProjectDetailList = it()
              ?: listOf(),
            updateTimeSortMap = ProjectTimeGrouper.groupCloudProjectsByUploadTime(it()
              ?: listOf())
          )
        }
    }
  }

  private fun fetchProjectDetail(projectId: String) {
    // A project that is already downloading only dismisses the dialog, and no second detail
    // request or task is started.
    if (cloudProjectDownloadTaskManager.isDownloading(projectId)){
      setState { copy(pendingUiEffect = pendingUiEffect + DismissDialogUiEffect) }
      return
    }
    setState { copy(pendingUiEffect = pendingUiEffect + NavigateBackUiEffect) }
    // doAfterSuccess passes the detail on to the cookie request once it arrives, while the reducer
    // below runs for every emitted state.
    cloudRepository.getCloudProjectDetail(projectId)
      .subscribeOn(Schedulers.io())
      .doAfterSuccess {
        downloadProject(it)
      }.execute {
        // The reducer writes into the task manager's statusMap as a side effect, on Loading as
        // well as on the result.
        cloudProjectDownloadTaskManager.statusMap[projectId] = 1
        copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus)
      }
  }

  private fun downloadProject(projectDetail: CloudProjectDetail?) {
    // A null detail does nothing, and a null cookie list stops before any task is touched.
    projectDetail?.let {
      cloudRepository.getCloudCookies()
        .subscribeOn(Schedulers.io())
        .doAfterSuccess { cookieList ->
          if (cookieList== null) return@doAfterSuccess
          // An existing task for this unique_id is restarted with the fresh cookies instead of a
          // duplicate task being added.
          if (cloudProjectDownloadTaskManager.hasTask(it.unique_id)) {
            resumeDownload(it.unique_id, cookieList)
          } else {
            startDownloadTask(it, cookieList)
          }
        }
        .execute {
          copy(pendingUiEffect = pendingUiEffect + ClearDownloadStatus)
        }
    }
  }

  private fun resumeDownload(projectId: String, cookies: List<CloudFrontCookie>) {
    setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
    cloudProjectDownloadTaskManager.restartTask(projectId,cookies)
  }

  private fun startDownloadTask(projectDetail: CloudProjectDetail,cookies: List<CloudFrontCookie>) {
    val task = CloudProjectDownloadTask(projectDetail,cookies, CommonApplication.instance.downloadManager)
    setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
    cloudProjectDownloadTaskManager.addTask(task,true)
  }

  private fun registerDownloadListener() {
    cloudProjectDownloadTaskManager.addStatusChangeCallback(downloadListener)
  }

  private fun registerBackupListener() {
    multiMediaUploadManager.addListener(backupListener)
  }

  private fun unregisterDownloadListener() {
    cloudProjectDownloadTaskManager.removeStatusChangeCallback(downloadListener)
  }

  private fun unregisterBackupListener() {
    multiMediaUploadManager.removeListener(backupListener)
  }

  @SuppressLint("CheckResult")
  fun deleteProject(projectId: String) {
    // This method and renameProject subscribe directly instead of using execute, so
    // cloudProjectsRequest stays untouched and the view learns the outcome only from effects.
    setState { copy(pendingUiEffect = pendingUiEffect + NavigateBackUiEffect) }
    cloudRepository.deleteProjects(
      listOf(
        projectId
      )
    )
      .subscribeOn(Schedulers.io())
      .subscribe({
        // ShowEmptyStateUiEffect is appended on every outcome: success, failed response or error.
        // Only a successful response requests a list reload and updates the download project
        // source.
        setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
        if (it.isSuccess) {
          setState { copy(pendingUiEffect = pendingUiEffect + GetCloudProjectList(updateList = false)) }
          cloudManager.updateDownloadProjectSource()
        }
      }, {
        Logger.error(it)
        setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
      })
  }

  @SuppressLint("CheckResult")
  fun renameProject(projectId: String, newName: String) {
    setState { copy(pendingUiEffect = pendingUiEffect + NavigateBackUiEffect) }
    cloudRepository.modifyCloudProjectName(projectId, ProjectModifyParams(newName))
      .subscribeOn(Schedulers.io())
      .subscribe({
        // As in deleteProject, only a successful response adds the list reload request.
        setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
        if (it.isSuccess) {
          setState { copy(pendingUiEffect = pendingUiEffect + GetCloudProjectList(updateList = false)) }
        }
      }, {
        Logger.error(it)
        setState { copy(pendingUiEffect = pendingUiEffect + ShowEmptyStateUiEffect) }
      })
  }

  fun refreshProjects() {
    withState { state ->
      if (state.cloudProjectsRequest is Loading) {
        return@withState
      }
      // Re-checks the local download state of the projects already in memory, without a network
      // request; nothing happens when the list is null or empty.
      if (!state.cloudProjectDetailList.isNullOrEmpty()) {
        val newList = state.cloudProjectDetailList.toMutableList().map {
          cloudManager.checkProjectDownload(it)
          it
        }
        setState {
          // Flipping update makes the new state differ from the old one even when the list
          // compares equal, so observers still receive a new state.
          copy(
            update = !update,
            cloudProjectDetailList = newList,
            updateTimeSortMap = ProjectTimeGrouper.groupCloudProjectsByUploadTime(newList))
        }
      }
    }
  }

  override fun onCleared() {
    // Removes exactly what the second init block registered, so the managers and EventBus stop
    // calling into a cleared view model.
    super.onCleared()
    unregisterBackupListener()
    unregisterDownloadListener()
    EventBus.getDefault().unregister(this)
  }

  fun handleEffect(effect: CloudListUiEffect) {
    // The view calls this after acting on an effect; removing the effect stops the same one from
    // being handled again on the next state emission.
    setState { copy(pendingUiEffect = pendingUiEffect - effect) }
  }

  @Subscribe
  fun onEvent(event: RefreshCloudProjectsEvent) {
    // Every refresh event reloads with the loading indicator shown.
    loadProjects(true)
  }

  @Subscribe
  fun onEvent(event: ClearCloudProjectsEvent) {
    // The request becomes Success with an empty list, so the view shows no projects and the
    // Loading guards in loadProjects and refreshProjects let the next load through.
    setState {
      copy(update = !update, cloudProjectsRequest = Success(listOf()),
        cloudProjectDetailList = listOf(),
        updateTimeSortMap = emptyMap())
    }
  }
}
