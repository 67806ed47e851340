/*
 * Backs the preview screen of one online filter with MvRx state. On creation it reads like and
 * usage counts and download status from the local databases, then asks the repository for the
 * server copy, which also decides whether the filter belongs to the logged-in user. Most user
 * actions set a request field to Loading and later to the Success or Fail of a repository flow, an
 * Rx call or an image download. One-off screen actions, such as applying the filter, opening the
 * author or asking for login, are appended to pendingUiEffect. A single download task and one
 * share bitmap are kept per view model and reused by later calls.
 */
package com.fendevan.filter.manage.ui.preview

import com.fendevan.common.component.account.AccountManager
import tracking.EventTracker
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.component.utils.ShareCreateUtils
import com.fendevan.common.component.utils.VNCodeType
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.OnlineFilterDao
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.FilterRepository
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.filter.inject.FilterComponentProvider
import image.BitmapLoadCallback
import app.viewmodel.ViewModelFactoryComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import router.ServiceLocator
import timber.log.Timber
import app.ui.service.UserRepository
import helper.FilterJsonHelper

/**
 * Holds the preview screen state for one online filter: like, follow, usage, share, delete and
 * download. Effects for the screen are queued in pendingUiEffect until consumeEffect removes
 * them.
 */
class OnlineFilterPreviewViewModel(
    val context: Context,
    state: OnlineFilterPreviewViewState,
    private val frvAccountManager: AccountManager,
    private val filterRepository: FilterRepository,
    private val filterDao: FilterDao,
    private val onlineFilterDao: OnlineFilterDao,
    private val eventTracker: EventTracker
) : UiEffectViewModel<OnlineFilterPreviewViewState>(state) {
    /**
     * Shared singleton; it turns downloaded images into a local filter record.
     */
    private val filterManager: FilterManager = FilterManager.instance
    /**
     * At most one download task exists per view model; later download requests reuse it instead of
     * creating another.
     */
    private var imageDownloadTask: OnlineFilterImageDownloadTask? = null
    /**
     * Resolved from ServiceLocator only on first use, which is the first follow check.
     */
    private val userService: UserRepository by lazy {
        ServiceLocator.of(UserRepository::class.java).get()
    }

    /**
     * Both loaders launch asynchronously, so their results can land in either order. Whichever
     * setState runs last decides nowLiked and the counts.
     */
    init {
        initOnlineFilterOtherInfoByLocal()
        refreshOnlineFilterOtherInfoByOnline()
        observeState()
    }

    fun buildShareLink(serverId: String): String {
        return "FLOW://filter?id=$serverId"
    }

    /**
     * Fields are passed by position, so their order must match the ShareQRCodeArgument
     * constructor. The author name and avatar fall back to "" when the filter has no author.
     */
    private fun buildShareArgument(onlineFilter: OnlineFilter): ShareCreateUtils.ShareQRCodeArgument {
        return onlineFilter.run {
            ShareCreateUtils.ShareQRCodeArgument(
                VNCodeType.FILTER,
                R.drawable.ic_share_filter_code,
                buildShareLink(uniqueId),
                author?.nickname ?: "",
                title,
                "",
                author?.avatar ?: "",
                Uri.parse(imageAfterFilterUrl),
                0xFF888888.toInt(),
                "",
                0,
            )
        }
    }

    fun deleteOnlineFilter() {
        // The Loading guard drops repeated taps while a delete is running. The catch logs the
        // error and rethrows it, so execute still records it as Fail in deleteRequest.
        withState { state ->
            if (state.deleteRequest is Loading) return@withState
            setState { copy(deleteRequest = Loading()) }
            filterRepository
                .deleteOnlineFilter(state.onlineFilter)
                .catch { Timber.e(it); throw it }
                .execute { copy(deleteRequest = it) }
        }
    }

    /**
     * The state passed in is a snapshot taken when the download was requested, and the callbacks
     * import that snapshot's onlineFilter.
     */
    private fun downloadOnlineFilter(state: OnlineFilterPreviewViewState, useAfterDownloaded: Boolean) {
        if (imageDownloadTask == null) {
            imageDownloadTask = OnlineFilterImageDownloadTask(
                context,
                state.onlineFilter,
                { onDownloadInfo(state, useAfterDownloaded, it) },
                { onDownloadError(it) }
            )
            imageDownloadTask?.startDownload()
        } else {
            imageDownloadTask?.setCallbacks(
                { onUseDownloadInfo(state, useAfterDownloaded, it) },
                { onDownloadFailure(it) }
            )
        }
    }

    /**
     * This only sets downloadRequest to Fail. isDownload and localFilter keep their previous
     * values.
     */
    private fun onDownloadError(it: Throwable) {
        Timber.e(it)
        setState {
            copy(
                downloadRequest = Fail(it)
            )
        }
    }

    private fun onDownloadInfo(
        state: OnlineFilterPreviewViewState,
        useAfterDownloaded: Boolean,
        fileImageInfo: Filter.FilterImageInfo
    ) {
        // The import runs on the IO dispatcher because it writes files and database rows.
        viewModelScope.launch(Dispatchers.IO) {
            val filter = filterManager.importDownloadOnlineFilter(context, state.onlineFilter, fileImageInfo)
            setState {
                copy(
                    isDownload = true,
                    localFilter = filter,
                    downloadRequest = Success(true),
                )
            }
            // ApplyFilterEffect is queued only after localFilter is set by the setState above, so
            // the screen finds the imported filter when it applies it.
            if (useAfterDownloaded) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + ApplyFilterEffect
                    )
                }
            }
        }
    }

    /**
     * This matches onDownloadError and is used for callbacks attached to a reused task.
     */
    private fun onDownloadFailure(it: Throwable) {
        Timber.e(it)
        setState {
            copy(
                downloadRequest = Fail(it)
            )
        }
    }

    /**
     * This matches onDownloadInfo and is used when callbacks are reattached to an existing task.
     */
    private fun onUseDownloadInfo(
        state: OnlineFilterPreviewViewState,
        useAfterDownloaded: Boolean,
        fileImageInfo: Filter.FilterImageInfo
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val filter = filterManager.importDownloadOnlineFilter(context, state.onlineFilter, fileImageInfo)
            setState {
                copy(
                    isDownload = true,
                    localFilter = filter,
                    downloadRequest = Success(true)
                )
            }
            if (useAfterDownloaded) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + ApplyFilterEffect
                    )
                }
            }
        }
    }

    private fun initOnlineFilterOtherInfoByLocal() {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                // A filter counts as downloaded when a local filter row exists with this server
                // id.
                val localFilter =
                    filterDao.queryByServerId(state.onlineFilter.uniqueId)
                val isDownload = localFilter != null
                // A cached online row wins over the filter passed in with the initial state. Only
                // when no row is cached do the counts come from that initial filter.
                val onlineFilter = onlineFilterDao.getOnlineFilterByUniqueId(
                    state.onlineFilter.uniqueId
                ) ?: state.onlineFilter

                setState {
                    copy(
                        nowLiked = onlineFilter.liked,
                        nowLikedCount = onlineFilter.likeCount,
                        nowUsageCount = onlineFilter.usageCount,
                        isDownload = isDownload,
                        localFilter = localFilter,
                    )
                }
            }
        }
    }

    fun refreshOnlineFilterOtherInfoByOnline() {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                filterRepository.getOnlineFilterByUniqueId(state.onlineFilter.uniqueId)
                    .execute { request ->
                        val onlineFilter = request()
                        // A filter counts as the user's own only when someone is logged in and the
                        // author's userId equals the current user id. Logged-out users and
                        // authorless filters always give false.
                        var isOwnFilter = false
                        if (frvAccountManager.isLoggedIn()) {
                            val author = onlineFilter?.author
                            isOwnFilter = author != null && author.userId == frvAccountManager.getUserId()
                        }
                        setState { copy(isMyFilter = isOwnFilter, canDelete = isOwnFilter) }
                        // When request() gives no filter, the state is returned unchanged. So
                        // onlineFilter, the counts and refreshOnlineFilterRequest only change for
                        // a request that carried a filter.
                        if (onlineFilter != null) {
                            copy(
                                onlineFilter = onlineFilter,
                                nowLiked = onlineFilter.liked,
                                nowLikedCount = onlineFilter.likeCount,
                                nowUsageCount = onlineFilter.usageCount,
                                refreshOnlineFilterRequest = request,
                                isMyFilter = isOwnFilter,
                                canDelete = isOwnFilter,
                            )
                        } else {
                            copy()
                        }
                    }
            }
        }
    }

    fun followAuthor() {
        // This needs no login; with no author on the filter, nothing is queued.
        withState { state ->
            val author = state.onlineFilter.author ?: return@withState
            setState {
                copy(
                    pendingUiEffect = pendingUiEffect + AuthorEffect(author),
                )
            }
        }
    }

    fun toggleFollow() {
        withState { state ->
            if (!frvAccountManager.isLoggedIn()) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + LoginRequiredEffect
                    )
                }
                return@withState
            }
            if (state.onlineFilter.author == null) return@withState
            setState { copy(followRequest = Loading()) }
            // The network work runs on the io scheduler and the results are handled on the main
            // thread. isFollow takes the value returned by isUserFollowed.
            state.onlineFilter.author?.let { author ->
                val disposable = userService.isUserFollowed(
                    author.userId
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            setState { copy(followRequest = Success(it), isFollow = it) }
                            // The author's profile is stored locally only when the answer is true.
                            if (it) {
                                userService.saveUser(
                                    author.userId,
                                    author.username,
                                    author.nickname,
                                    author.avatar,
                                )
                            }
                            Timber.d("followUser: $it")
                        },
                        {
                            Timber.w("followUser: ${it.message}")
                            setState { copy(followRequest = Fail(it)) }
                        }
                    )
                addDisposable(disposable)
            }
        }
    }

    fun shareFilter() {
        withState { state ->
            eventTracker.logEventWithParams(
                "Filter",
                "Share",
                FilterJsonHelper.toJson(state.onlineFilter),
            )
            setState { copy(shareByQRCodeRequest = Loading()) }
            // The share image is built once and cached in previewBitmap by DownloadCallback. Later
            // shares return the cached bitmap at once. After a failed build the cache stays null,
            // so the next share tries again.
            if (previewBitmap == null) {
                val disposable = ShareCreateUtils.createPostShareImage(
                    context,
                    buildShareArgument(state.onlineFilter),
                    DownloadCallback(this)
                )
                disposable?.let { addDisposable(it) }
            } else {
                setState {
                    copy(
                        shareByQRCodeRequest = Success(previewBitmap!!)
                    )
                }
            }
        }
    }

    fun toggleLiked() {
        withState { state ->
            if (!frvAccountManager.isLoggedIn()) {
                setState { copy(pendingUiEffect = pendingUiEffect + LoginRequiredEffect) }
                return@withState
            }
            setState { copy(toggleLikedRequest = Loading()) }
            // Example: when nowLiked is false, like becomes true. If the filter is not stored
            // locally, it is downloaded without being applied.
            val like = state.nowLiked.not()
            if (like && (!state.isDownload || state.localFilter == null)) {
                downloadOnlineFilter(state, false)
            }
            filterRepository
                .toggleOnlineFilterLiked(state.onlineFilter, like)
                .catch { Timber.e(it); throw it }
                .execute {
                    // nowLiked flips only on Success, and the new count is the value the
                    // repository returns rather than a local increment.
                    if (it is Success) {
                        copy(
                            toggleLikedRequest = it,
                            nowLiked = like,
                            nowLikedCount = it()
                        )
                    } else {
                        copy(
                            toggleLikedRequest = it,
                        )
                    }
                }
        }
    }

    fun usedOnlineFilter() {
        withState { state ->
            setState {
                copy(usageRequest = Loading())
            }
            // Example: with nowUsageCount 41, the repository is sent 42. The local count becomes
            // 42 only when the call succeeds.
            val uses = state.nowUsageCount.plus(1)
            filterRepository.applyOnlineFilter(state.onlineFilter.uniqueId, uses)
                .catch { Timber.e(it); throw it }
                .execute {
                    if (it is Success) {
                        copy(usageRequest = it, nowUsageCount = uses)
                    } else {
                        copy(usageRequest = it)
                    }
                }
        }
    }

    fun startDownloadOnlineAndFilter(useAfterDownloaded: Boolean) {
        withState { state ->
            if (state.isDownload && state.localFilter != null && useAfterDownloaded) {
                // Already downloaded: only refresh the use time and apply it
                viewModelScope.launch {
                    filterDao.updateFilterUseTimeUs(state.localFilter.filterUUID, System.currentTimeMillis())
                    setState {
                        copy(pendingUiEffect = pendingUiEffect + ApplyFilterEffect)
                    }
                }
            } else {
                // The Loading guard stops a second tap from starting a parallel download.
                if (state.downloadRequest is Loading) return@withState
                setState { copy(downloadRequest = Loading()) }
                downloadOnlineFilter(state, useAfterDownloaded)
            }
        }
    }

    fun consumeEffect(effect: PreviewPlaceholder) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    /**
     * This receives the share bitmap result. On success it fills the view model's cache, which is
     * why it holds the view model and not just the state.
     */
    class DownloadCallback(private val model: OnlineFilterPreviewViewModel) : BitmapLoadCallback {
        override fun onError(throwable: Throwable) {
            model.setState {
                copy(
                    shareByQRCodeRequest = Fail(throwable)
                )
            }
        }

        override fun onBitmapLoaded(bitmap: Bitmap) {
            model.previewBitmap = bitmap
            model.setState {
                copy(
                    shareByQRCodeRequest = Success(bitmap)
                )
            }
        }
    }

    /**
     * This is read and written only by shareFilter and DownloadCallback.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * The component from FilterComponentProvider is cast to ViewModelFactoryComponent. A component
     * of another type makes the cast throw ClassCastException.
     */
    companion object Factory :
        DaggerMvRxViewModelFactory<OnlineFilterPreviewViewModel,
            OnlineFilterPreviewViewState>(
            OnlineFilterPreviewViewModel::class.java,
            {
                (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories()
            }
        )

    fun observeState() {
        withState { }
    }
}
