/*
 * Backs the template preview screen with an MvRx state holder: construction derives display fields
 * from the template in the initial state, then fills in the author's profile, the favorite flag
 * and the download state in the background. User actions (use, download, favorite, share, publish,
 * layout switch, delete) read a state snapshot through withState and write results back through
 * setState, often via reducer objects and callbacks defined outside this class. A download task is
 * created only for an online template whose data is missing; its listener pushes progress, errors
 * and completion into state. Flags such as isPendingDownload let the completion handler run the
 * action the user asked for once, after the data arrives. onCleared releases the task, posts the
 * template id on EventBus and recycles the cached QR-code bitmap.
 */
package com.fendevan.template.ui.preview

import org.greenrobot.eventbus.EventBus
import tracking.EventTracker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.format.DateUtils
import androidx.core.net.toUri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.VideoEditorModel
import com.fendevan.template.R
import com.fendevan.template.component.download.StartableDownloadTask
import com.fendevan.template.component.download.TemplateDownloadManager
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.helper.hasTemplateData
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.component.model.isAITemplate
import app.ui.service.PaymentFlow
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.common.CommonApplication
import template.state.TemplateIdState
import app.di3.ComponentFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logcore.Logger
import app.logging.LogManager
import router.ServiceLocator
import app.ui.service.UserInfoSource
import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.catch
import app.sharecard.ShareCardHelper
import app.permission.TimeFormat
import app.permission.ToastHelper

/**
 * Constructed by the Dagger-backed MvRx factory in the companion; the init block runs once per
 * instance and starts the coroutines that complete the state.
 */
class TemplatePreviewViewModel(
    state: TemplatePreviewState,
    val context: Context,
    internal val accountManager: AccountManager,
    private val eventTracker: EventTracker
) : UiEffectViewModel<TemplatePreviewState>(state) {

    internal val logger: Logger = LogManager.getInstance().getLogger(TAG)

    /**
     * Stays -1 unless a download task is created; onCleared posts it on EventBus only when it has
     * been set.
     */
    private var templateId = -1

    internal val accountService: PaymentFlow by lazy { router.Router.service(PaymentFlow::class.java).get() }

    /**
     * Lazy, so the component lookup happens on first use, which may be inside an IO coroutine.
     */
    internal val templateRepository: TemplateRepository by lazy {
        ComponentFactory.obtainComponent(context).getTemplateRepository()
    }
    /**
     * Stays null until initDownloadState runs on the IO coroutine started in init, and only for a
     * SavedOnlineTemplate whose data is missing; until then downloadTemplate returns without doing
     * anything.
     */
    private var downloader: StartableDownloadTask? = null
    private var isLayoutToggled = false
    private var isPendingDownload = false
    /**
     * Cached share card so a repeated QR share reuses it; onCleared recycles it.
     */
    internal var qrCodeBitmap: Bitmap? = null

    init {
        initialize()
        state.template.let { template ->
            val onlineId = (template as? OnlineTemplate)?.id ?: (template as? LocalTemplate)?.getPublishId() ?: 0
            // An online template is wrapped in SavedOnlineTemplate so use, share and download all
            // work on a LocalTemplate; for any other type localTemplate is null.
            val localTemplate = template as? LocalTemplate ?: (template as? OnlineTemplate)?.let { SavedOnlineTemplate(it) }
            val contentUri = template.contentUri
            val thumbnailHeightQuality = template.thumbnailHeightQuality
            val durationUs = template.durationUs
            // durationUs is in microseconds and is divided down to milliseconds, so 5,000,000 µs
            // becomes 5000 ms before formatting.
            val durationText = TimeFormat.formatDuration(durationUs / 1000)
            val clipCount = template.clipCount
            val title = template.getTitle()
            val authorAvatar = template.author?.avatar ?: ""
            // True for any source type other than 8, or when the template's user is the signed-in
            // account; delete is offered only if this holds and the template is a LocalTemplate.
            val isOwnedOrOfficial = template.sourceType != 8 || template.getUserId() == accountManager.userId
            val isImageTextTemplate = template.isImageTextTemplate
            val sizeRatio = template.widthHeightRatio
            val isPremium = template.isPremium
            val enablePublish = template.getCreationType() == 3 || template.getCreationType() == 1
            // The price is taken from the online data, either direct or inside a
            // SavedOnlineTemplate, and is 0 for purely local templates.
            val price = ((template as? OnlineTemplate) ?: (template as? SavedOnlineTemplate)?.onlineTemplate)?.price ?: 0f
            setState {
                copy(
                    isImageTextTemplate = isImageTextTemplate,
                    supportPublish = enablePublish,
                    durationUs = durationUs,
                    duration = durationText,
                    clipCount = clipCount,
                    widthHeightRatio = sizeRatio,
                    title = title,
                    authorAvatar = authorAvatar,
                    supportDelete = isOwnedOrOfficial && template is LocalTemplate,
                    mediaUri = contentUri,
                    thumbnailUri = thumbnailHeightQuality,
                    isPremium = isPremium,
                    price = price,
                    isOnline = onlineId != 0,
                    serverId = onlineId,
                    localTemplate = localTemplate
                )
            }
            // A user id of 0 skips the profile lookup, so the author avatar stays as the template
            // gave it.
            if (template.getUserId() != 0) {
                viewModelScope.launch {
                    ServiceLocator.of(UserInfoSource::class.java).get()
                        .observeUserInfo(template.getUserId(), "", false)
                        .catch { }
                        .collect {
                            // Each emission overwrites the bio and avatar, so a later profile
                            // update replaces what was set in the copy above.
                            setState {
                                copy(
                                    description = it.userBio,
                                    authorAvatar = it.avatar
                                )
                            }
                        }
                }
            }
            // Database and file checks run off the main thread; state updates from here go through
            // setState, which the base view model handles.
            viewModelScope.launch(Dispatchers.IO) {
                if (onlineId != 0) {
                    // A template counts as favorite only when a row for its server id exists in
                    // the local like table.
                    val isFavorite = OnlineTemplateDatabase.getInstance(context).likeTemplateDao().getById(onlineId) != null
                    setState { copy(isFavorite = isFavorite) }
                }
                if (localTemplate != null) {
                    initDownloadState(localTemplate)
                }
            }
        }
    }

    /**
     * Only the local favorite record is written here; the server call is made separately in
     * onFavoriteClicked.
     */
    internal fun updateTemplateFavorite(serverId: Int, creationType: Int, isFavorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            templateRepository.updateFavorite(serverId, isFavorite, creationType)
        }
    }

    fun canToggleLayout(template: Template): Boolean {
        return false
    }

    /**
     * The "Use" event is logged on every call, even when the Loading guard below then returns.
     */
    internal fun useTemplate() {
        withState { state ->
            eventTracker.logEventInternal("Template",
                "Use",
                "Use",
                hashMapOf(EVENT_PROPERTY_ID to if (state.serverId != 0) state.serverId.toString() else state.template.UUID,
                    EVENT_PROPERTY_TYPE to state.template.getCreationType().toString()))
            // Stops a second tap from starting another use while one is in flight.
            if (state.useRequest is Loading) {
                return@withState
            }
            viewModelScope.launch(Dispatchers.IO) {
                // The template is read from the state snapshot taken when useTemplate was called,
                // not from the state at the time the coroutine runs.
                // An AI template is used once the credit balance covers its price.
                if (state.localTemplate?.isAITemplate() == true) {
                    // AI templates go to useTemplateAction, which handles their flow, and skip the
                    // Loading/Success updates below.
                    useTemplateAction(state)
                    return@launch
                }
                setState { copy(useRequest = Loading()) }
                val template = state.localTemplate
                if (template == null) {
                    // With no LocalTemplate (neither a local nor an online template) there is
                    // nothing to open, so the request fails.
                    setState { copy(useRequest = Fail(IllegalStateException("template is null"))) }
                    return@launch
                }
                // Success carries the template, which the screen observes to open it.
                setState { copy(useRequest = Success(template)) }
            }
        }
    }

    /**
     * Nothing happens while a download request is loading, while no task exists, or while the task
     * is already running; otherwise state is set to Loading before start so a fast listener
     * callback is not overwritten.
     */
    internal fun downloadTemplate() {
        withState {
            if (it.downloadRequest is Loading) {
                return@withState
            }
            val start = downloader ?: return@withState
            if (start.isRunning) {
                return@withState
            }
            setState { copy(downloadRequest = Loading()) }
            start.start()
        }
    }

    private fun hasMultiplePages(template: Template): Boolean {
        return template.getPageCount() > 1
    }

    /**
     * Called on the IO coroutine from init; isDownloaded is set first so the UI knows whether
     * using the template needs a download.
     */
    private fun initDownloadState(template: LocalTemplate) {
        val hasData = hasTemplateData(template)
        setState { copy(isDownloaded = hasData) }
        if (!hasData && template is SavedOnlineTemplate) {
            val onlineTemplate = template.onlineTemplate
            downloader =
                TemplateDownloadManager.getInstance().getDownloadTask(onlineTemplate,
                    templateRepository)
            // Recorded so onCleared can announce this template id when the screen goes away.
            templateId = onlineTemplate.id

            downloader?.setDownloadListener(object : DownloadTask.DownloadListener {

                override fun onError(id: String, e: Throwable) {
                    // The listener only builds reducers; how each callback changes state is
                    // decided by those reducer objects.
                    setState(InitDownloadStateOnError(e))
                }

                override fun onProgress(id: String, result: Int, progress: Long) {
                    setState(InitDownloadStateOnProgress(result))
                }

                // Completion work runs on IO, and the reducer is invoked with the coroutine scope
                // as its receiver.
                override fun onCompleted(id: String, path: String?) {
                    // The template is saved (its package paths set) before it is used.
                    viewModelScope.launch(Dispatchers.IO) { InitDownloadStateOnCompleted(template, this@TemplatePreviewViewModel, id)(this) }
                }
            })
        }
    }

    /**
     * Templates without a server id cannot be favorited, and a signed-out user gets the
     * OnFavoriteClickedFilter update instead of a toggle.
     */
    fun onFavoriteClicked() = withState { state ->
        if (state.serverId == 0) {
            return@withState
        }
        if (!accountManager.isLoggedIn) {
            setState(OnFavoriteClickedFilter)
            return@withState
        }
        // The toggle is applied to the UI right away; e.g. a count of 5 with favorite off becomes
        // 6 with favorite on, before the server answers.
        val isFavorite = !state.isFavorite
        val favoriteCount = if (isFavorite) {
            state.favoriteCount + 1
        } else {
            state.favoriteCount - 1
        }
        setState(OnFavoriteClickedSetFavorite(favoriteCount, isFavorite))
        val serverId = state.serverId
        val userId = state.template.getUserId()
        val creationType = state.template.getCreationType()
        // The local record is written, then the matching server call; its callback receives the
        // old snapshot plus the new values, errors are ignored, and the subscription is disposed
        // when the view model is cleared.
        updateTemplateFavorite(serverId, creationType, isFavorite)
        if (isFavorite) {
            templateRepository.addFavorite(serverId, userId)
                .subscribe(OnFavoriteClickedFavoriteCallback(this, state, creationType, isFavorite, favoriteCount),
                    OnFavoriteClickedFavoriteErrorIgnored)
                .disposeOnClear()
        } else {
            templateRepository.removeFavorite(serverId, userId)
                .subscribe(OnFavoriteClickedUnfavoriteCallback(this, state, creationType, isFavorite, favoriteCount),
                    OnFavoriteClickedUnfavoriteErrorIgnored)
                .disposeOnClear()
        }
    }

    /**
     * Returns without action when there is no LocalTemplate; published templates of other users
     * share by QR code, unpublished ones by file, and the user's own published ones get
     * ShareClickedUpdate.
     */
    fun onShareClicked() = withState { state ->
        val template = state.localTemplate ?: return@withState
        when {
            state.serverId != 0 && !template.isMyTemplate() -> shareByQRCode()
            state.serverId == 0 -> shareByFile()
            else -> {
                setState(ShareClickedUpdate)
            }
        }
    }

    fun onTemplatePublishClicked() {
        withState { state ->
            when (val template = state.template) {
                is MusicTemplate -> {
                    // Music and video templates open the video editor without generating output,
                    // differing only in save type (2 for music, 1 for video); other media
                    // templates use the template publish path.
                    val model = VideoEditorModel.Builder()
                        .setSaveType(2)
                        .setDefaultTitle(template.getTitle())
                        .setSkipGenerating(true)
                        .build()
                    setState(PublishVideoUpdate(model, template))
                }
                is VideoTemplate -> {
                    val model = VideoEditorModel.Builder()
                        .setSaveType(1)
                        .setDefaultTitle(template.getTitle())
                        .setSkipGenerating(true)
                        .build()
                    setState(PublishVideoUpdate(model, template))
                }
                is MediaTemplate -> setState(PublishTemplateUpdate(template))
                else -> {
                    // Ignore
                }
            }
        }
    }

    /**
     * Ignored while a download or use request is loading; an undownloaded template is marked so
     * the download completion goes on to use it.
     */
    fun onUserClicked() {
        withState {
            if (it.downloadRequest !is Loading && it.useRequest !is Loading) {
                if (it.isDownloaded) {
                    useTemplate()
                } else {
                    isPendingDownload = true
                    downloadTemplate()
                }
            }
        }
    }

    /**
     * Drops a one-shot UI effect after the screen has handled it, so it is not delivered again.
     */
    fun removePendingUiEffect(effect: PreviewEvent) {
        setState(RemovePendingUiEffectUpdate(effect))
    }

    internal var pendingShareByFile = false

    // Set by onUserClicked, checkCanToggleLayoutMode and the file share while the template is not yet
    // downloaded; the completion reads each once, so a later completion does not reuse it.
    internal val shouldUseAfterDownload get() = isPendingDownload.also { isPendingDownload = false }
    internal val shouldContinueAfterDownload get() = pendingShareByFile.also { pendingShareByFile = false }
    /**
     * Re-runs the file share with the state current at completion time, not the state captured
     * when the share was first requested.
     */
    internal fun continueAfterDownload() = shareByFile()
    internal var pendingEventId = -1

    /**
     * Lets reducers and callbacks defined outside this class push state updates, since setState is
     * not reachable from them.
     */
    internal fun postStateUpdate(reducer: TemplatePreviewState.() -> TemplatePreviewState) = setState(reducer)

    fun shareByFile() = withState { shareByFileFlow(it) }

    /**
     * Unpublished templates only get a toast; otherwise the event is logged and the loading update
     * is set before the card is built.
     */
    fun shareByQRCode() = withState { state ->
        if (state.serverId == 0) {
            ToastHelper.from(context)
                .showToast(R.string.editor_share_template_publish_first)
            return@withState
        }
        CommonApplication.instance.appModule
            .logEvent("ShareTemplate", "Platform", "QRCode")
        setState(ShareByQRCodeLoadingUpdate)
        // The card is built only the first time; a cached bitmap goes straight to
        // ShareByQRCodeBitmapUpdate.
        if (qrCodeBitmap == null) {
            // The deep link embeds the server id; duration is passed in seconds (95,000,000 µs
            // gives 95 s, formatted "01:35"), and image-text templates pass an empty duration.
            ShareCardHelper.shareCardWithQrCode(context,
                "FLOW://template?id=${state.serverId}",
                "",
                state.title,
                state.description,
                "",
                state.authorAvatar,
                state.thumbnailUri,
                Color.GRAY,
                if (state.isImageTextTemplate) ""
                else DateUtils.formatElapsedTime(state.template.durationUs / 1000000),
                state.clipCount,
                QrCodeShareCallback(this)
            ).disposeOnClear()
        } else {
            setState(ShareByQRCodeBitmapUpdate(this))
        }
    }

    /**
     * Order matters: the task is released, the id is posted only if a task was set up, and the
     * bitmap is recycled and then nulled so nothing touches a recycled bitmap.
     */
    override fun onCleared() {
        super.onCleared()
        downloader?.release()
        if (templateId != -1) {
            EventBus.getDefault().post(TemplateIdState(templateId))
        }
        qrCodeBitmap?.recycle()
        qrCodeBitmap = null
    }

    /**
     * A single-page template just switches view mode; a multi-page one is used, or downloaded and
     * then used, the same way onUserClicked does, but without its loading checks.
     */
    fun checkCanToggleLayoutMode(model: ViewMode) = withState { state ->
        if (!hasMultiplePages(state.template)) {
            setState { copy(currentViewMode = model) }
            return@withState
        }
        isLayoutToggled = true
        if (state.isDownloaded) {
            useTemplate()
        } else {
            isPendingDownload = true
            downloadTemplate()
        }
    }

    /**
     * Deletion runs on IO with the snapshot taken when it was requested.
     */
    fun deleteTemplate() {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                deleteTemplateAction(it)
            }
        }
    }

    // Counts above ten thousand are shown in units of ten thousand ("w")
    fun formatCount(count: Long?): String {
        // Examples: null, negative and 10000 give "0", "0" and "10000", since the first range
        // includes 10000; 12345 gives "1.2w" (1 whole, 2345 / 1000 = 2 tenths); 10000000 matches
        // the middle range and gives "1000.0w"; 10000001 gives ">1000w".
        return when {
            count == null -> {
                "0"
            }
            count in 0..TEN_THOUSAND -> {
                count.toString()
            }
            count in TEN_THOUSAND..TEN_MILLION -> {
                val intPart = count / TEN_THOUSAND

                if (intPart == 0L) {
                    "${intPart}w"
                } else {
                    val floatPart = count % TEN_THOUSAND / 1000
                    "${intPart}.${floatPart}w"
                }
            }
            count in TEN_MILLION..Long.MAX_VALUE -> {
                ">${count / TEN_THOUSAND}w"
            }
            else -> {
                "0"
            }
        }
    }

    /**
     * Creates instances through the view-model factories taken from the app component for the
     * given context.
     */
    companion object : DaggerMvRxViewModelFactory<TemplatePreviewViewModel, TemplatePreviewState>(
        TemplatePreviewViewModel::class.java,
        { ComponentFactory.obtainComponent(it).viewModelFactories() }
    ) {
        private const val TAG = "TemplatePreviewViewModel"

        // Property keys for the "Use" event logged in useTemplate.
        private const val EVENT_PROPERTY_ID = "id_Android"
        private const val EVENT_PROPERTY_TYPE = "Type_Android"

        private const val TEN_THOUSAND = 10000L
        private const val TEN_MILLION = 10000000L

    }
}
