/*
 * Switches the editor panel between its normal layout and a full-screen layout, driven by the view
 * model's isFullScreen flag. onBind wires the expand button and observes that flag, calling
 * setupFullScreen or exitFullScreen. Entering compares the draft's display ratio with the current
 * orientation and either relays out at once or requests a rotation. After a rotation the relayout
 * waits for handleConfigurationChanged, which the host must forward. The fields fullScreen,
 * autoRotate and orientationChanging carry this state between the calls, and the collapse, arrow
 * and page-index handlers are bound the first time full screen is entered.
 */
package com.fendevan.flow.ui.editor.fullscreen

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.flow.ui.editor.thumbnail.ThumbnailViewDelegate
import com.fendevan.videogenerator.draft.displayRatio
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.databinding.EditorPanelBinding
import app.settings.VideoEditorPrefs
import app.permission.DeviceUtils

class FullScreenViewDelegate(
    mvrxViewId: String,
    private val activity: Activity,
    private val viewModel: FlowEditorViewModel,
    private val binding: EditorPanelBinding,
    private val editorPreferences: VideoEditorPrefs,
    private val thumbnailViewDelegate: ThumbnailViewDelegate,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {
    /**
     * Local copy of the mode; the observer in onBind compares against it so an emission matching
     * the present mode does nothing.
     */
    private var fullScreen = false
    /**
     * Records whether entering full screen requested a rotation, so exitFullScreen knows whether
     * to rotate back or relay out in place.
     */
    private var autoRotate = false
    /**
     * Set only by requestOrientation and cleared in handleConfigurationChanged, so only
     * configuration changes requested here cause a relayout.
     */
    private var orientationChanging = false
    private var listenersBound = false

    /**
     * Kept so setFullScreenLayoutState can cancel a slide still in progress.
     */
    private var guidelineAnimator: ObjectAnimator? = null

    /**
     * The guard stops repeated entries into full screen from stacking click listeners or state
     * observers.
     */
    private fun bindListenersOnce() {
        if (listenersBound) return
        bindClickListeners()
        observeSelectedPage()
        listenersBound = true
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun bindClickListeners() {
        with(binding) {
            ivExitFullScreen.setOnClickListener { onCollapseClick(it) }
            flFullScreenThumbnailArrow.setOnClickListener { onRotateClick(it) }
        }
    }

    private fun onCollapseClick(view: View) {
        viewModel.setFullScreen(false)
    }

    /**
     * The arrow's rotation doubles as the toggle state: at 0 the strip is lowered. With a strip
     * 120 px tall, guidelineEnd animates from 0 to 120 over 150 ms to raise it, and from 120 back
     * to 0 on the next click.
     */
    private fun onRotateClick(view: View) = with(binding) {
        if (ivFullScreenThumbnailArrow.rotation == 0f) {
            ivFullScreenThumbnailArrow.rotation = 180f
            guidelineAnimator = ObjectAnimator
                .ofInt(binding.glFullScreenThumbnail, "guidelineEnd", 0, llThumbnailView.height)
                .apply { duration = 150 }
            guidelineAnimator?.start()
        } else {
            ivFullScreenThumbnailArrow.rotation = 0f
            guidelineAnimator = ObjectAnimator
                .ofInt(binding.glFullScreenThumbnail, "guidelineEnd", llThumbnailView.height, 0)
        }
        guidelineAnimator?.duration = 150
        guidelineAnimator?.start()
    }

    private fun onExpandClick(view: View) {
        viewModel.updateActivatedEditorComponent(null)
        viewModel.setFullScreen(true)
    }

    /**
     * Shows a 1-based position; with three pages and the selected page second in the list, the
     * text becomes "2/3". Nothing changes when no page is selected or its id is not in the list.
     */
    private fun observeSelectedPage() {
        viewModel.onEach(
            FlowEditorState::draftPages,
            FlowEditorState::draftPage,
            uniqueOnly("FullScreenViewDelegate")
        ) { pages, draftPage ->
            if (draftPage?.localID == null) return@onEach
            val ids = pages.map(DraftPage::localID)
            val index = ids.indexOf(draftPage.localID)
            if (index >= 0) binding.tvFullScreenPageIndex.text = "${index + 1}/${pages.size}"
        }
    }

    /**
     * Reads the current state once to set visibility from the page count.
     */
    private fun setFullScreenLayoutState(isFullScreenState: Boolean) = withState(viewModel) { state ->
        binding.clTopFullScreenViews.isVisible = isFullScreenState
        binding.tvFullScreenPageIndex.isVisible = isFullScreenState && state.draftPages.size > 1
        binding.flFullScreenThumbnailArrow.isVisible = isFullScreenState && state.draftPages.size > 1
        binding.clTopViews.isVisible = !isFullScreenState
        binding.vgMenu.isVisible = !isFullScreenState
        // The strip is hidden in normal mode when the multi-page view mode is 0, in full screen
        // when there is a single page, and while loading. Outside the first two cases it is
        // refreshed, even while loading.
        binding.llThumbnailView.isVisible =
            !(!isFullScreenState && editorPreferences.getMultiPageViewMode() == 0 ||
                isFullScreenState && state.draftPages.size == 1) &&
            !viewModel.isLoading()
        if (!(!isFullScreenState && editorPreferences.getMultiPageViewMode() == 0 ||
                isFullScreenState && state.draftPages.size == 1)
        ) thumbnailViewDelegate.refresh()

        (binding.vpDraftPage.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (isFullScreenState) {
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                bottomToTop = binding.llThumbnailView.id
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }.also {
            binding.vpDraftPage.layoutParams = it
        }

        // 恢复旋转前的al-bar底部占用高度
        binding.glFullScreenThumbnail.setGuidelineEnd(0)

        // 中断旋转动画
        guidelineAnimator?.cancel()

        // 允许thumbnail盖住al-bar
        (binding.llThumbnailView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // In full screen the strip hangs below the guideline, so at guidelineEnd 0 it sits
            // past the bottom edge until the arrow raises it. In normal mode it sits directly
            // above the menu.
            if (isFullScreenState) {
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = binding.glFullScreenThumbnail.id
            } else {
                bottomToTop = binding.vgMenu.id
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }.also {
            binding.llThumbnailView.layoutParams = it
        }
    }

    private fun requestOrientation(orientation: Int) {
        // Set before the request so the configuration change it triggers is recognised.
        orientationChanging = true
        activity.requestedOrientation = orientation
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setupFullScreen() {
        fullScreen = true
        bindListenersOnce()
        withState(viewModel) {
            // A ratio of 1 or less is treated as portrait content. For example, 9:16 gives 0.5625
            // and wants portrait, while 16:9 gives about 1.78 and wants landscape. When the
            // current orientation already matches, the layout changes at once; otherwise it waits
            // for the rotation.
            val ratio = (it.draft ?: return@withState).displayRatio()
            if (ratio <= 1f) {
                if (DeviceUtils.isPortrait(activity)) {
                    // 竖视频:竖屏,全屏模式不旋转
                    autoRotate = false
                    setFullScreenLayoutState(true)
                } else {
                    // 竖视频:横屏,全屏模式需要旋转为竖屏
                    autoRotate = true
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            } else {
                if (DeviceUtils.isPortrait(activity)) {
                    // 横视频:竖屏,全屏模式需要旋转为横屏
                    autoRotate = true
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                } else {
                    // 横视频:横屏,全屏模式不旋转
                    autoRotate = false
                    setFullScreenLayoutState(true)
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitFullScreen() {
        fullScreen = false
        // Rotates to the opposite of the current orientation, undoing the rotation made on entry.
        // The normal layout is then restored by handleConfigurationChanged.
        if (autoRotate) {
            if (DeviceUtils.isPortrait(activity)) {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        } else {
            setFullScreenLayoutState(false)
        }
    }

    fun isFullScreen() = fullScreen

    /**
     * Ignores configuration changes not requested by requestOrientation. Once a requested rotation
     * lands, it applies the layout for whichever mode is current.
     */
    fun handleConfigurationChanged(newConfig: Configuration) {
        if (orientationChanging) {
            if (fullScreen) {
                setFullScreenLayoutState(true)
            } else {
                setFullScreenLayoutState(false)
            }
            orientationChanging = false
        }
    }

    override fun onBind() {
        super.onBind()

        binding.ivFullScreen.setOnClickListener { onExpandClick(it) }

        // uniqueOnly passes on only changed values. Starting full screen clears the activated
        // editor component first, on expand.
        viewModel.onEach(
            FlowEditorState::isFullScreen,
            uniqueOnly("FullScreenViewDelegate")
        ) { isFullScreenState ->
            if (isFullScreen() == isFullScreenState) return@onEach
            if (isFullScreenState) {
                setupFullScreen()
            } else {
                exitFullScreen()
            }
        }
    }
}
