/*
 * Connects the template fill-edit preview player to the MvRx view model and to
 * PlayerPanelViewDelegate. On bind it watches the draft state and sets the player up once, on the
 * first initialized draft that has video slices; later draft updates only reload the draft and
 * seek back to the state's current time. Player callbacks report time, cover frames and pauses to
 * the view model and the panel. Layout listeners record the player's display rect and the player
 * group's size, and setPlayerGroupMarginBottom reads both together with bottomControllerHeight.
 * EventBus registration lasts from onBind to onUnbind so that premium changes can re-render the
 * preview.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.core.MediaApplication
import app.template.binding.TemplateFillEditBinding
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.Draft
import com.fendevan.template.R
import com.fendevan.videogenerator.draft.displayRatio
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.videoplayer.PlayerControl
import com.fendevan.videoplayer.widget.SliceController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import draft.PremiumFlag
import kotlin.math.min
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import premium.PremiumService
import router.Router

class PlayerViewDelegate(
    mvrxViewId: String,
    private val activity: AbstractTemplateFillEditActivity,
    private val viewModel: TemplateFillEditViewModel,
    private val videoController: TemplateFillPlayerController,
    private val viewBinding: TemplateFillEditBinding,
    private val playerPanelViewDelegate: PlayerPanelViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * 默认状态下，预览镜头底部时间轴 和 文本字幕tab的底部栏 叠加的高度。
     */
    private var bottomControllerHeight = 0
    /**
     * Tells the first usable draft, which gets the full setup, apart from later ones. It also
     * keeps premium events from touching the player before that setup.
     */
    private var draftLoaded = false
    /**
     * Read once in onBind from isImageTextTemplate. When true, the controller bar is hidden and
     * onPrepared seeks instead of starting playback.
     */
    private var fullScreen = false
    /**
     * Makes the one-second auto pause run only after the first onPrepared.
     */
    private var controllerAutoHidden = false
    private val premiumService: PremiumService by lazy { resolvePremiumService() }

    private fun resolvePremiumService(): PremiumService {
        return Router.service(PremiumService::class.java).get()
    }

    override fun onBind() {
        super.onBind()
        EventBus.getDefault().register(this)

        // withState reads a single snapshot here, so later changes to isImageTextTemplate do not
        // update fullScreen.
        withState(viewModel) {
            fullScreen = it.isImageTextTemplate
        }

        viewModel.onEach(
            TemplateFillEditViewState::draft,
            TemplateFillEditViewState::draftUpdateTime,
            TemplateFillEditViewState::hasInitialized,
            uniqueOnly("PlayerViewDelegate")
        ) { draft, _, hasInitialized ->
            if (draft != null && hasInitialized) {
                // A draft with no slices is skipped entirely and draftLoaded stays false, so the
                // full setup waits for a draft that has slices.
                if (draft.videoSlices.isNullOrEmpty()) return@onEach
                if (!draftLoaded) {
                    initVideoPlayer(draft)
                    updateMaskDrawable(draft)
                    updateControllerVisibility(draft)
                    // The aspect ratio and the seek to zero are posted to run later on the UI
                    // thread. A draft whose originalRatio is zero or less keeps the controller's
                    // current ratio.
                    viewBinding.editorVideoView.post {
                        if (draft.originalRatio > 0) {
                            videoController.setAspectRatio(draft.displayRatio())
                        }
                        viewBinding.editorVideoView.seekTo(0, true)
                    }
                    draftLoaded = true
                } else {
                    notifyVideoSliceChanged(draft)
                }
            }
        }

        // Every effect is removed once seen, so effects other than PlayerMarginBottomEffect are
        // dropped here without being handled.
        viewModel.onEach(TemplateFillEditViewState::uiEffect, uniqueOnly("PlayerViewDelegate")) {
            Timber.d("uiEffect $it")
            if (it is PlayerMarginBottomEffect) {
                setPlayerGroupMarginBottom(it.marginBottom)
            }
            viewModel.removePendingUiEffect()
        }

        viewBinding.editorVideoView.addOnLayoutChangeListener { v, l, t, r, b, oldL, oldT, oldR, oldB ->
            onDisplayAreaLayoutChanged(v, l, t, r, b, oldL, oldT, oldR, oldB)
        }

        viewBinding.flPlayerGroup.addOnLayoutChangeListener { v, l, t, r, b, oldL, oldT, oldR, oldB ->
            onBottomLayoutChanged(v, l, t, r, b, oldL, oldT, oldR, oldB)
        }

        viewBinding.flRVContent.addOnLayoutChangeListener { v, l, t, r, b, oldL, oldT, oldR, oldB ->
            onPreviewLayoutChanged(v, l, t, r, b, oldL, oldT, oldR, oldB)
        }
    }

    private var appliedMarginBottom = 0

    /**
     * Applies a requested bottom margin to flPlayerGroup. The result depends on
     * bottomControllerHeight, lastLayoutHeight and displayRect, so the layout listeners and
     * updateBottomControllerHeight should have run first.
     */
    fun setPlayerGroupMarginBottom(marginBottom: Int) {
        Timber.d("setPlayerGroupMarginBottom")

        fun calculateRealMargin(): Int {
            // The threshold adds the controller height, the default margin and half the vertical
            // gap around the video. With 300, 40, layout height 1000 and display height 800, the
            // threshold is 440. A request of 400 falls back to 40, and a request of 600 becomes
            // 300.
            val currMargin = if (marginBottom < bottomControllerHeight + defaultMarginBottom + ((lastLayoutHeight - displayRect.height()) / 2f)) {
                defaultMarginBottom
            } else {
                marginBottom - (bottomControllerHeight)//only remove controller height
            }

            return currMargin
        }
        val newMarginBottom = calculateRealMargin()
        // An unchanged value returns early, because reassigning layoutParams requests a new
        // layout.
        if (appliedMarginBottom == newMarginBottom) return
        appliedMarginBottom = newMarginBottom
        val params = viewBinding.flPlayerGroup.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin = newMarginBottom
            viewBinding.flPlayerGroup.layoutParams = params
        }
    }

    /**
     * Reads the current measured heights, so it gives zero for views that have not been laid out
     * yet.
     */
    fun updateBottomControllerHeight(needUseTrackHeight: Boolean) {
        bottomControllerHeight =
            if (needUseTrackHeight) {
                viewBinding.flRVContent.height + viewBinding.clPlayerController.height
            } else {
                0
            }
        Timber.d("bottomControllerHeight $bottomControllerHeight")
    }

    /**
     * Written by onDisplayAreaLayoutChanged and read by the margin calculation.
     */
    private val displayRect = Rect()

    private fun onDisplayAreaLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        /**
         * correct VideoTexturePanel display area if editorVideoView's rect updated
         */
        val l = left + viewBinding.flPlayerGroup.left
        val t = top + viewBinding.flPlayerGroup.top
        displayRect.set(l, t, l + v.width, t + v.height)
        viewBinding.videoTexturePanel.setDisplayArea(displayRect)
        // The panel's lowest edge is capped at the top of flRVContent. With t + height = 900 and
        // content top 850, maxBottom is 850.
        viewBinding.videoTexturePanel.maxBottom = min((t + v.height), viewBinding.flRVContent.top)
    }

    /**
     * -1 means no layout of flPlayerGroup has been recorded yet.
     */
    private var lastLayoutHeight = -1
    private var lastLayoutWidth = -1

    private val defaultMarginBottom = activity.resources.getDimensionPixelSize(R.dimen.template_fill_edit_player_group_margin_bottom)

    private fun onBottomLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A layout pass that only moved the group, without resizing it, leaves the stored size
        // unchanged.
        if (lastLayoutHeight == (bottom - top) && (lastLayoutWidth == (right - left))) {
            //top bottom left right not change,just return
            return
        }
        lastLayoutHeight = bottom - top
        lastLayoutWidth = right - left
    }

    private fun onPreviewLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
    }

    /**
     * Reloads the changed draft, returns to the state's current time and pauses after 500 ms.
     */
    private fun notifyVideoSliceChanged(draft: Draft) {
        withState(viewModel) {
            viewBinding.editorVideoView.setDraft(draft)
            viewBinding.editorVideoView.seekTo(it.currentTimeUs)
            viewBinding.editorVideoView.postDelayed({ viewBinding.editorVideoView.pausePlayback() }, 500)
        }
    }

    /**
     * Sets up the player controller, the listeners, the trailer data, the layer order and the
     * premium flag before the draft plays.
     */
    private fun initVideoPlayer(draft: Draft) {
        withState(viewModel) { state ->
            videoController.setDuration(state.durationUsWithSpeed / 1000)
            videoController.addListener(createProgressListener())
            viewBinding.editorVideoView.setVideoController(videoController)
            viewBinding.editorVideoView.setHasEnding(draft.hasTrailer())
            viewBinding.editorVideoView.setUserNicknameForTrailer(MediaApplication.getApplication().getCacheManager().currentUserNickname)
            viewBinding.editorVideoView.addVideoListener(createVideoListener())
            viewBinding.editorVideoView.setLayerOrder(draft.layerOrder)
            viewBinding.editorVideoView.setDraft(draft)

            viewBinding.editorVideoView.setPremium(premiumService.isPremium())

            viewBinding.editorVideoView.setTransParentBgWithImageInPreview(state.isImageTextTemplate)
        }
    }

    private fun onVideoBegin() {
        activity.setKeepScreenOn(true)
    }

    private fun onVideoPause() {
        activity.setKeepScreenOn(false)
        viewModel.onPlayPause()
    }

    private fun onVideoLoadEnd() {
        activity.setKeepScreenOn(false)
    }

    /**
     * Makes the full-screen seek in onPrepared happen only on the first prepare.
     */
    private var pendingSeek = true

    private fun onSliceFrameInfo(frame: Bitmap) {
        viewModel.onUpdateCoverBitmap(frame)
    }

    private fun updatePlaybackPosition(positionInUs: Long, fromUser: Boolean) {
        viewModel.onTimeChanged(positionInUs, fromUser)
        playerPanelViewDelegate.seekTo(positionInUs)
    }

    private fun createVideoListener(): PlayerControl.PlayerEvents = object : NoOpPlaybackListener() {

        override fun onFrame(captureBitmap: Bitmap) {
            super.onFrame(captureBitmap)
            onSliceFrameInfo(captureBitmap)
        }

        override fun onPause() {
            onVideoPause()
        }

        override fun onStart() {
            onVideoBegin()
            playerPanelViewDelegate.refreshPanel()
        }

        override fun onError(error: Throwable) {
            onVideoLoadEnd()
        }

        override fun onSeek(newPosition: Long, byUser: Boolean) {
            // Multiplies the player's position by 1000 before passing it on as microseconds.
            updatePlaybackPosition(newPosition * 1000, !byUser)
        }

        override fun onBuffering(isBuffering: Boolean, position: Long) {
            onVideoBuffering(isBuffering, position)
        }

        override fun onPrepared() {
            super.onPrepared()
            withState(viewModel) {
                if (!fullScreen) {
                    viewBinding.editorVideoView.play()
                } else if (pendingSeek) {
                    pendingSeek = false
                    // Seeks to one microsecond before the draft's cursor time. A cursor of 2000 ms
                    // gives 1,999,999 µs. With no draft the cursor defaults to 1 ms, giving 999
                    // µs.
                    viewBinding.editorVideoView.seekTo((it.draft?.cursorTimeMs ?: 1L) * 1000 - 1, true)
                    viewModel.selectFirstItem()
                    playerPanelViewDelegate.stopPlayback()
                }
            }
            if (!controllerAutoHidden) {
                controllerAutoHidden = true
                // One second after the first prepare, playback is paused through
                // onVideoAutoHidePlayController.
                viewBinding.editorVideoView.postDelayed({ onVideoAutoHidePlayController() }, 1000)
            }
        }
    }

    private fun onVideoAutoHidePlayController() {
        viewBinding.editorVideoView.pausePlayback()
    }

    /**
     * Buffering is treated as the end of loading. The player seeks to the reported position, which
     * is also sent as a time change not made by the user.
     */
    private fun onVideoBuffering(isBuffering: Boolean, position: Long) {
        onVideoLoadEnd()
        viewBinding.editorVideoView.seekTo(position)
        updatePlaybackPosition(position, false)
    }

    private fun createProgressListener(): SliceController.SliceListener = object : SliceController.SliceListenerAdapter() {
        // Remembers whether playback was running when a slider seek began, so onSeekEnd resumes it
        // only in that case.
        private var wasPlaying = false

        override fun onSeekStart(position: Long) {
            super.onSeekStart(position)
            wasPlaying = viewBinding.editorVideoView.isPlaying()
        }

        override fun onSeekEnd(position: Long) {
            if (wasPlaying) {
                viewBinding.editorVideoView.play()
            }
        }
    }

    /**
     * Delivered on the main thread. The event is ignored until the player has been set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumSubscriptionChangedEvent(event: PremiumFlag) {
        if (draftLoaded) {
            viewBinding.editorVideoView.setPremium(premiumService.isPremium())
            viewBinding.editorVideoView.requestRender()
        }
    }

    private fun updateControllerVisibility(draft: Draft) {
        viewBinding.clPlayerController.visibility = if (fullScreen) View.GONE else View.VISIBLE
        viewBinding.ivImageFullScreen.visibility = if (fullScreen) View.VISIBLE else View.GONE
    }

    private fun updateMaskDrawable(draft: Draft) {
        // The mask drawable is turned on only when the draft's frameType equals 3.
        viewBinding.editorVideoView.setDrawMaskDrawable(draft.frameType == 3)
    }

    override fun onUnbind() {
        // The main and sticker tracks are muted before the base class unbinds and the EventBus
        // registration is removed.
        viewBinding.editorVideoView.setMuteMainTracks(true)
        viewBinding.editorVideoView.setMuteStickerTracks(true)
        super.onUnbind()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Loops the state's current video slice. Nothing happens when no slice is selected.
     */
    fun startRangeLoop() {
        withState(viewModel) {
            val videoSlice = it.currentVideoSlice ?: return@withState
            viewBinding.editorVideoView.setIsRepeatPlay(true)
            viewBinding.editorVideoView.setVideoSlice(videoSlice, false)
            viewBinding.editorVideoView.play()
        }
    }

    /**
     * Turns repeat off, returns to the state's current time and pauses.
     */
    fun stopRangeLoop() {
        withState(viewModel) {
            viewBinding.editorVideoView.setIsRepeatPlay(false)
            viewBinding.editorVideoView.seekTo(it.currentTimeUs)
            viewBinding.editorVideoView.pauseVideo()
        }
    }

    fun pauseIfPlaying() {
        if (viewBinding.editorVideoView.isPlaying()) {
            viewBinding.editorVideoView.pauseVideo()
        }
    }

    /**
     * Passes true to seekTo, as the initial seek to zero does.
     */
    fun seekVideo(positionInUs: Long) {
        viewBinding.editorVideoView.seekTo(positionInUs, true)
    }
}
