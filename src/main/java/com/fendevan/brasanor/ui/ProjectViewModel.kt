/*
 * Holds the state for a project screen: whether ads and cloud features show, plus a collection of
 * pending UI effects that the screen consumes. Upload and download managers report status through
 * two listeners, and every callback adds a refresh effect to the state. A clipboard check reads a
 * share link, requests the shared project, and adds a dialog effect that carries the result and
 * whether a local download record exists. Login and logout events from EventBus recompute the
 * cloud flag. The listeners and the EventBus registration are set up in init and undone in
 * onCleared.
 */
package com.fendevan.brasanor.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.fendevan.cloud.ui.list.CloudListUiEffect
import com.fendevan.cloud.ui.list.RefreshUiEffect
import com.fendevan.cloud.ui.list.ShowDownloadProjectDialogUiEffect
import com.fendevan.cloud.ui.list.UploadRefreshUiEffect
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager
import com.fendevan.common.component.cloud.backup.UploadCallback
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di2.ViewModelComponent
import app.di2.ViewModelComponentProvider
import app.prefs.DebugPreferences
import app.config.remote.RemoteConfigManager
import io.reactivex.schedulers.Schedulers
import premium.PremiumService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import router.Router2
import draft.LoginSuccessEvent
import events.LogoutEvent
import com.fendevan.cloud.component.database.CloudTaskDatabase
import app.cloud2.ShareLinkParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProjectViewModel(
    state: ProjectViewState,
    private val context: Context,
    private val accountManager: AccountManager,
    private val cloudRepository: CloudRepository,
    val multiMediaUploadManager: CloudProjectUploadManager,
    val cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager,
    private val debugPreference: DebugPreferences,
) : UiEffectViewModel<ProjectViewState>(state) {
    /**
     * Opened on first use, which happens only when a share-project result arrives.
     */
    private val downloadProjectRecordDao by lazy { CloudTaskDatabase.getDatabase(context).downloadProjectRecordDao() }

    /**
     * Resolved on first use, which happens in init when the ad flag is computed.
     */
    private val premiumService by lazy {
        Router2.getService(PremiumService::class.java).get()
    }

    /**
     * Every upload callback adds UploadRefreshUiEffect and ignores its counts, path and progress,
     * so the screen re-reads upload status itself.
     */
    private val uploadTaskStatusListener = object : UploadCallback {
        override fun onUploadStart(current: Int, total: Int, taskDraftPath: String) {
            setState {
                copy(
                    pendingUiEffect = pendingUiEffect + UploadRefreshUiEffect
                )
            }
        }

        override fun onUploadFinish(current: Int, total: Int, taskDraftPath: String) {
            setState {
                copy(
                    pendingUiEffect = pendingUiEffect + UploadRefreshUiEffect
                )
            }
        }

        override fun onUploadProgress(current: Int, total: Int, taskDraftPath: String, progress: Int) {
            setState {
                copy(
                    pendingUiEffect = pendingUiEffect + UploadRefreshUiEffect
                )
            }
        }
    }

    /**
     * All four download callbacks add RefreshUiEffect and ignore the project id and path.
     */
    private val downloadStatusChangeListener = object : CloudProjectDownloadTaskManager.StatusChangeCallback {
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
        }

        override fun onPaused(projectId: String) {
            setState {
                copy(
                    pendingUiEffect = pendingUiEffect + RefreshUiEffect
                )
            }
        }
    }

    init {
        initialize()

        // Premium users never see ads; for other users the remote AdMob config's banner flag
        // decides.
        val showAds: Boolean = if (!premiumService.isPremium) {
            RemoteConfigManager.fetchAdMobConfig().bannerEnabled
        } else {
            false
        }

        // Cloud features need both a logged-in account and the debug preference to be on.
        val showCloud =
            accountManager.isLoggedIn && debugPreference.isShowCloud()
        setState {
            copy(showAds = showAds, showCloud = showCloud)
        }

        addUploadListener()
        addDownloadListener()

        // Registering requires the @Subscribe methods below; the matching unregister is in
        // onCleared.
        EventBus.getDefault().register(this)
    }

    private fun addDownloadListener() {
        cloudProjectDownloadTaskManager.addStatusChangeCallback(downloadStatusChangeListener)
    }

    private fun addUploadListener(){
        multiMediaUploadManager.addListener(uploadTaskStatusListener)
    }

    private fun removeDownloadListener() {
        cloudProjectDownloadTaskManager.removeStatusChangeCallback(downloadStatusChangeListener)
    }

    private fun removeUploadListener() {
        multiMediaUploadManager.removeListener(uploadTaskStatusListener)
    }

    /**
     * 检查剪切版 看是否有分享链接
     */
    fun checkClipShareProject() {
        viewModelScope.launch {
            val state = awaitState()
            // When cloud features are hidden, the clipboard is not read or changed.
            if (!state.showCloud){
                return@launch
            }
            // The clipboard is read 200 ms after the call.
            delay(200)
            val clipboard: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip() && clipboard.primaryClip != null) {
                val text = clipboard.primaryClip?.getItemAt(0)?.text
                if (text != null) {
                    val shareLink = text.toString()
                    if (ShareLinkParser.isShareLink(shareLink)){
                        val token  = ShareLinkParser.getToken(shareLink)
                        val teamId  = ShareLinkParser.getTeamId(shareLink)
                        // An empty token stops the flow before any request is made, and the
                        // clipboard keeps the link.
                        if (token.isEmpty()){
                            return@launch
                        }
                        getShareProjectDetailByToken(token,teamId)
                        // Overwrites the clip so a later check does not find and request the same
                        // link again.
                        clipboard.setPrimaryClip(ClipData.newPlainText("copyShareLink", ""))
                    }
                }
            }
        }
    }

    fun getShareProjectDetailByProjectId(projectId: String, teamId: String) {
        withState {
            val observable = cloudRepository.getCloudProjectDetail(projectId,teamId)
                .subscribeOn(Schedulers.io())
            observable.execute {
                // MvRx execute also runs this reducer for the Loading state, when it() is null, so
                // an effect with a null project is added there too. A non-null record for the
                // project's unique_id marks it as already downloaded.
                var pending = runBlocking { downloadProjectRecordDao.findByProjectId(it()?.unique_id ?: "") }
                val isDownload = pending != null
                copy(
                    pendingUiEffect = pendingUiEffect + ShowDownloadProjectDialogUiEffect(it(), isDownload)
                )
            }
        }
    }

    fun getShareProjectDetailByToken(token: String,teamId:String) {
        withState {
            val observable = cloudRepository.getSharedProject(token,teamId)
                .subscribeOn(Schedulers.io())
            // Only the data part of the shared-project response is passed on to the reducer.
            val map = observable.map {
                it.data
            }
            map.execute {
                // Follows the same rule as the project-id lookup: the reducer runs for each Async
                // state, and a stored download record sets isDownload.
                var pending = runBlocking { downloadProjectRecordDao.findByProjectId(it()?.unique_id ?: "") }
                val isDownload = pending != null
                copy(
                    pendingUiEffect = pendingUiEffect + ShowDownloadProjectDialogUiEffect(it(),isDownload)
                )
            }
        }
    }

    /**
     * The screen calls this after handling an effect; until then the effect stays pending in the
     * state.
     */
    fun removePendingUiEffect(uiEffect: CloudListUiEffect) {
        setState {
            copy(pendingUiEffect = pendingUiEffect - uiEffect)
        }
    }

    /**
     * Removes both listeners so the managers stop adding effects to a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        removeUploadListener()
        removeDownloadListener()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onUserLoginEvent(loginSuccessEvent: LoginSuccessEvent) {
        // Uses the same rule as init, so a login shows cloud features only if the debug preference
        // is on too.
        val showCloud = accountManager.isLoggedIn && debugPreference.isShowCloud()
        setState {
            copy(showCloud = showCloud)
        }
    }

    @Subscribe
    fun onUserLogoutEvent(userLogoutEvent: LogoutEvent) {
        // After logout, isLoggedIn is checked again, so the same rule hides the cloud features.
        val showCloud = accountManager.isLoggedIn && debugPreference.isShowCloud()
        setState {
            copy(showCloud = showCloud)
        }
    }

    /**
     * Builds the view model through the component that is obtained from the application.
     */
    companion object : DaggerMvRxViewModelFactory<ProjectViewModel, ProjectViewState>(
        ProjectViewModel::class.java,
        { application -> ViewModelComponentProvider.obtainComponent(application).viewModelProviders() },
    )
}
