/*
 * Drives the editor's video preview. It fits the video view to the draft's display ratio inside
 * the player container and passes the view's on-screen rectangle to the editor panel. It also
 * loads the first draft into the player and reloads later drafts. Subscriptions to both view
 * models react to full-screen changes, page changes, draft updates and UI effects by updating the
 * lock and hidden overlays, toolbar margins, playback and bottom-inset offsets. Layout listeners
 * record the container size and the display rectangle, which later resize and inset calculations
 * read. onBind registers with EventBus, starts the subscriptions and adds the layout listeners,
 * and onUnbind undoes the EventBus registration.
 */
package com.fendevan.flow.ui.editor.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.EmptyCloseEvent
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.HideMenu
import com.fendevan.flow.ui.editor.PlayerGroupMarginBottom
import com.fendevan.flow.ui.editor.RefreshSubtitleContent
import com.fendevan.flow.ui.editor.ResetEditor
import com.fendevan.flow.ui.editor.ShowTimeline
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.fullscreen.FullScreenViewDelegate
import com.fendevan.flow.ui.editor.page.DraftPageEditorState
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel
import com.fendevan.videogenerator.draft.displayRatio
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.videoplayer.PlayerControl
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import databinding.EditorPanelBinding
import draft.PremiumFlag
import media.FileUtils
import premium.PremiumService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class PlayerViewDelegate(
    mvrxViewId: String,
    private val context: Context,
    private val flowEditorViewModel: FlowEditorViewModel,
    private val viewModel: DraftPageEditorViewModel,
    private val viewBinding: EditorPanelBinding,
    private val fullScreenViewDelegate: FullScreenViewDelegate,
) : BaseMvRxViewDelegate(mvrxViewId) {

    private val videoView = viewBinding.editorVideoView

    private val playerGroupView = viewBinding.clPlayerGroup

    private val editorPanel = viewBinding.editorPanel

    private val emptyPageView = viewBinding.emptyPageRootView

    private val lockGroup = viewBinding.groupLock

    /**
     * Holds the video view's bounds, offset by the player group's left and top; it is reused on
     * every layout change and read by adjustForBottomInset.
     */
    private val displayRect = Rect()

    /**
     * Subtracted from the bottom inset in adjustForBottomInset, for both the translation offset
     * and the margin threshold.
     */
    private var baseMargin = context.resources.getDimensionPixelSize(R.dimen.px_60)

    /**
     * The value -1 means no container layout has been seen yet, so the first layout always counts
     * as a size change.
     */
    private var lastHeight = -1
    private var lastWidth = -1

    /**
     * The value -1f means no ratio is known; container resizes skip updateVideoSize until a draft
     * with a positive originalRatio sets it.
     */
    private var videoRatio = -1f

    /**
     * Decides whether a draft emission takes the first-load path through showDraft or only calls
     * setDraft; it also gates the premium event.
     */
    private var draftLoaded = false

    /**
     * Resolved on first access, which only happens in the premium event handler after a draft has
     * loaded.
     */
    private val premiumServiceLazy = lazy { Router.service(PremiumService::class.java).get() }
    private val premiumService get() =  premiumServiceLazy.value

    /**
     * Each read builds a new listener object; showDraft reads it only once, because draftLoaded
     * guards that path.
     */
    private val videoListener
        get() = object : NoOpPlaybackListener() {
            override fun onFrame(captureBitmap: Bitmap) {
                super.onFrame(captureBitmap)
                // The captured frame is handed over as the cover, and the callback posts
                // ResetEditor to the editor view model.
                viewModel.onUpdateCoverBitmap(captureBitmap) {
                    flowEditorViewModel.postUiEffect(ResetEditor)
                }
            }

            override fun onPrepared() {
                super.onPrepared()
                preloadImagesOnPrepared()
            }
        }

    /**
     * Makes the image preload run only on the first onPrepared, even if the player prepares again.
     */
    private var preloadImagesPending = true

    private val sidePadding = context.resources.getDimensionPixelSize(R.dimen.editor_video_side_padding)
    private val sideSpacing = context.resources.getDimensionPixelSize(R.dimen.px_16)
    private val bottomSpacing = context.resources.getDimensionPixelSize(R.dimen.px_48)
    private val topSpacing = context.resources.getDimensionPixelSize(R.dimen.px_60)

    /**
     * In normal mode the space is reduced by the padding, for example a 1000px wide container with
     * 40px of combined side padding and spacing gives a maxWidth of 960. In full screen the whole
     * container is used.
     */
    private fun updateVideoSize(ratio: Float, animate: Boolean) {
        val maxWidth = if (fullScreenViewDelegate.isFullScreen()) {
            playerGroupView.width
        } else {
            playerGroupView.width - sidePadding - sideSpacing
        }
        val maxHeight = if (fullScreenViewDelegate.isFullScreen()) {
            playerGroupView.height
        } else {
            playerGroupView.height - bottomSpacing - topSpacing
        }
        // The view model's render size is updated only when updateRatioAndSize reports that the
        // view's size actually changed.
        val sizeChanged = videoView.updateRatioAndSize(ratio, maxWidth, maxHeight, animate)
        if (sizeChanged) {
            val width = videoView.layoutParams.width
            val height = videoView.layoutParams.height
            viewModel.updateRenderRatioSize(width, height)
        }
    }

    private fun addLayoutListeners() {
        videoView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onVideoLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        playerGroupView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onContainerLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    private fun onVideoLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Offsets the view's left and top by the container's position, so the rectangle matches
        // the coordinates the editor panel expects.
        val l = left.plus(playerGroupView.left)
        val t = top.plus(playerGroupView.top)
        displayRect.set(l, t, l + v.width, t + v.height)
        editorPanel.setDisplayArea(displayRect)
    }

    private fun onContainerLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val newHeight = v.height
        val newWidth = v.width
        // Only real size changes of the container recompute the video size; a move without a
        // resize leaves it alone. The new size is stored even when no ratio is known yet.
        if (lastHeight != newHeight || lastWidth != newWidth) {
            if (videoRatio != -1f) {
                updateVideoSize(videoRatio, false)
            }
            lastHeight = newHeight
            lastWidth = newWidth
        }
    }

    private fun showDraft(draft: Draft) {
        // The listener is attached before the draft is set.
        videoView.addVideoListener(videoListener)
        videoView.setHasEnding(draft.hasTrailer())
        videoView.setDraft(draft)
    }

    private var thumbnailPending = true
    /**
     * Loads the page thumbnail into the undo button at most once. A null page returns early and
     * leaves the flag set, so a later page can still load it.
     */
    private fun preloadThumbnail(draftPage: DraftPage?) {
        draftPage ?: return
        if (!thumbnailPending) return
        val thumbnailPath = draftPage.getThumbnailPath(flowEditorViewModel.briefSaveDirPath)
        if (FileUtils.fileExists(thumbnailPath)) {
            // The path plus last-modified time forms the Glide signature, so a rewritten thumbnail
            // gets a new cache key; disk caching is off.
            val digestTag = "${thumbnailPath}_${File(thumbnailPath).lastModified()}"
            Glide.with(viewBinding.undoButton)
                .load(thumbnailPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(digestTag))
                .into(viewBinding.undoButton)
        }

        // Cleared even when the file is missing, so there is no retry.
        thumbnailPending = false
    }

    private fun preloadImagesOnPrepared() {
        if (!preloadImagesPending) {
            return
        }
        preloadImagesPending = false
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Once preloading reports done, this waits for the next completed render before hiding
            // the loading overlay, then removes itself so it fires only once.
            videoView.setImagePreloadListener(object : PlayerControl.Action2 {
                override fun perform() {
                    viewBinding.flLoading.post {
                        videoView.setOneRenderCompleteListener {
                            viewBinding.flLoading.post {
                                viewBinding.flLoading.visibility = View.GONE
                            }
                        }
                    }
                    videoView.setImagePreloadListener(null)
                }
            })
            // The preload listener is installed before this seek.
            videoView.seekTo(500)
        }
    }

    private fun applyPageLock(page: DraftPage?, isFullScreen: Boolean) {
        val isLock = page?.lock ?: false
        // The lock overlay appears only for a locked page outside full screen. The panel, however,
        // is locked in either case, so full screen always blocks panel edits.
        lockGroup.visibility = if (isLock && !isFullScreen) View.VISIBLE else View.GONE
        editorPanel.lockPage = isLock || isFullScreen

        val isHideOrLock = page?.hide ?: false
        val hasHide = isHideOrLock && !isFullScreen
        // The hidden label also requires an identity display transform. The tag stores hasHide
        // regardless of the matrix.
        viewBinding.tvHidden.visibility =
            if (hasHide && viewBinding.editorPanel.displayCoordinateTransformMatrix.isIdentity) View.VISIBLE else View.GONE
        viewBinding.tvHidden.tag = hasHide
    }

    private fun updateBottomMargins(isFullScreen: Boolean) {
        val params = viewBinding.toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (isFullScreen) {
            params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.px_72)
            params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.px_68)
        } else {
            params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.tool_bottom_margin)
            params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.px_20)
        }
        viewBinding.toolbarLayout.layoutParams = params
    }

    private fun subscribeToState() {
        // A full-screen toggle re-applies the lock state for the current page and swaps the
        // toolbar margins.
        flowEditorViewModel.onEach(
            FlowEditorState::isFullScreen,
            uniqueOnly("PlayerViewDelegate")
        ) { isFullScreen  ->
            withState(viewModel) {
                applyPageLock(it.draftPage, isFullScreen)
                updateBottomMargins(isFullScreen)
            }
        }

        viewModel.onEach(
            DraftPageEditorState::draftPage,
            uniqueOnly("PlayerViewDelegate")
        ) { draftPage ->
            withState(flowEditorViewModel) { state ->
                applyPageLock(draftPage, state.isFullScreen)
            }
            // While the empty page is visible, the visibility switch is delayed by 500 ms and uses
            // the captured draftPage. Because thumbnailPending is cleared, the thumbnail is never
            // loaded for this session.
            if (emptyPageView.visibility == View.VISIBLE) {
                // While the empty page is showing, hide it with a delay and skip the thumbnail
                thumbnailPending = false
                emptyPageView.postDelayed({
                    emptyPageView.visibility = if (draftPage == null) View.VISIBLE else View.GONE
                }, 500)
            } else {
                emptyPageView.visibility = if (draftPage == null) View.VISIBLE else View.GONE
                preloadThumbnail(draftPage)
            }
        }

        // Runs when either the draft or its update time changes, so an edit that keeps the same
        // draft object still refreshes the player.
        viewModel.onEach(
            DraftPageEditorState::draft,
            DraftPageEditorState::draftUpdateTime,
            uniqueOnly("PlayerViewDelegate")
        ) { draft, _ ->
            if (draft != null) {
                // On the first load, the size is set without animation, and a further post shows
                // the draft and seeks to 0 after that resize. Later drafts call setDraft at once,
                // post an animated resize, and seek with the extra flag.
                videoView.post {
                    if (!draftLoaded) {
                        draftLoaded = true
                        if (draft.originalRatio > 0) {
                            videoRatio = draft.displayRatio()
                            updateVideoSize(videoRatio, false)
                        }
                        videoView.post {
                            showDraft(draft)
                            videoView.seekTo(0)
                        }
                    } else {
                        videoView.setDraft(draft)
                        videoView.post {
                            if (draft.originalRatio > 0) {
                                videoRatio = draft.displayRatio()
                                updateVideoSize(videoRatio, true)
                            }
                        }
                        videoView.seekTo(0, true)
                    }
                }
            }
        }

        viewModel.onEach(
            DraftPageEditorState::uiEffect,
            uniqueOnly("PlayerViewDelegate")
        ) {
            // Each effect is logged before dispatch; effects with no case here are ignored.
            Logger.d("uiEffect $it")
            when (it) {
                is ShowTimeline -> videoView.pausePlayback()
                is RefreshSubtitleContent -> videoView.setVideoDrawable(it.subtitle)
                is HideMenu -> videoView.destroy()
                is EmptyCloseEvent -> videoView.pausePlayback()
                is PlayerGroupMarginBottom -> adjustForBottomInset(it.marginBottom, it.useTranslationY)
                else -> Unit
            }
        }
    }

    /**
     * Translation mode applies when useTranslationY is set, marginBottom is positive and the panel
     * reports a distance other than -1. The offset is distance minus marginBottom minus
     * baseMargin, and it is applied only if negative. For example, 300 - 300 - 60 = -60 shifts
     * both views up 60px, while 400 - 300 - 60 = 40 leaves them unchanged. Either way the method
     * returns.
     */
    fun adjustForBottomInset(marginBottom: Int, useTranslationY: Boolean) {
        if (!useTranslationY && marginBottom > 0) {
            viewBinding.editorPanel.refreshDrawer()
        }

        val playerGroupParams = playerGroupView.layoutParams
        if (playerGroupParams !is ViewGroup.MarginLayoutParams) {
            return
        }
        if (useTranslationY && marginBottom > 0) {
            val currentActivatedEditorDistanceToBottom = editorPanel.currentActivatedEditorDistanceToBottomAndTransform
            if (currentActivatedEditorDistanceToBottom != -1f) {
                Logger.d("currentActivatedEditorComponentDistanceToBottom:${currentActivatedEditorDistanceToBottom} marginBottom:$marginBottom ")
                val newTranslationY = currentActivatedEditorDistanceToBottom - marginBottom - baseMargin
                if (newTranslationY < 0) {
                    playerGroupParams.bottomMargin = 0
                    playerGroupView.layoutParams = playerGroupParams
                    playerGroupView.translationY = newTranslationY
                    editorPanel.translationY = newTranslationY
                }
                return
            }
        }

        // Otherwise the margin path runs, using the free vertical space around the video. With
        // lastHeight 1600, a rect height of 1000 and baseMargin 60, the threshold is 60 + 300 =
        // 360, so a marginBottom of 300 gives 0 and 500 gives 440. Translations are reset to 0.
        val playerContainerHeight = lastHeight - displayRect.height()
        val newBottomMargin = if (marginBottom < baseMargin + (playerContainerHeight / 2f)) {
            0
        } else {
            (marginBottom - baseMargin)
        }
        playerGroupParams.bottomMargin = newBottomMargin
        playerGroupView.layoutParams = playerGroupParams
        playerGroupView.translationY = 0f
        editorPanel.translationY = 0f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumSubscriptionChangedEvent(event: PremiumFlag) {
        // Ignored until the first draft has loaded, then it pushes the current premium state and
        // requests a render.
        if (draftLoaded) {
            videoView.setPremium(premiumService.isPremium())
            videoView.requestRender()
        }
    }

    override fun onBind() {
        super.onBind()
        // Registration comes first, then the state subscriptions and layout listeners, which both
        // read fields that are already initialized.
        EventBus.getDefault().register(this)
        subscribeToState()
        addLayoutListeners()
    }

    override fun onUnbind() {
        // Playback is interrupted before the base unbind runs.
        videoView.setInterruptPlay(true)
        super.onUnbind()
        // Checked so that unbinding without a matching registration skips the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
