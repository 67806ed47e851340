/*
 * Runs the draft page editing screen. It inflates the editor panel binding and builds a player
 * delegate and an editor panel delegate, which share this screen's view model, the activity-wide
 * editor view model and the binding, and registers both as lifecycle observers. Draft state from
 * this screen's view model is pushed into the activity view model only while the screen is
 * resumed. On resume the latest state is pushed, or a draft page is created when none exists. A
 * delayed task resumes a prepared video five seconds after scheduleHideControls, and it is removed
 * when the view is destroyed.
 */
package com.fendevan.flow.ui.editor.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.blur.BlurCenterEditView
import com.fendevan.editorwidget.chroma.ChromaEditView
import com.fendevan.flow.ui.editor.EmptyShadowsEvent
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorPanel
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.panel.EditorPanelViewDelegate
import com.fendevan.flow.ui.editor.player.PlayerViewDelegate
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import dagger.android.support.AndroidSupportInjection
import databinding.EditorPanelBinding
import javax.inject.Inject
import app.settings.VideoEditorPrefs

class DraftPageEditorFragment : ViewBindingActivity<EditorPanelBinding>() {

    companion object {
        /**
         * Stores the argument under the key that the Mavericks fragmentViewModel delegate reads to
         * build its initial state.
         */
        fun newInstance(argument: DraftPageEditorArgument): DraftPageEditorFragment {
            return DraftPageEditorFragment().apply {
                arguments = bundleOf("mavericks:arg" to argument)
            }
        }
    }

    /**
     * Scoped to this screen, while flowEditorViewModel is shared through the host activity.
     */
    val draftPageEditorViewModel: DraftPageEditorViewModel by fragmentViewModel()
    private val flowEditorViewModel: FlowEditorViewModel by activityViewModel()
    private lateinit var playerViewDelegate: PlayerViewDelegate
    private lateinit var editorPlayerViewDelegate: EditorPanelViewDelegate
    /**
     * Created lazily and then reused, so the instance that is posted is the same one that
     * removeCallbacks can match and remove.
     */
    private var hideControlsRunnable: Runnable? = null
    @Inject
    lateinit var editorPreferences: VideoEditorPrefs

    /**
     * Set by createDraftPage, then passed once to updateDraftPageFromModel by the next resumed
     * emission, which resets it to false.
     */
    var creatingDraftPage = false

    /**
     * The task runs later, so it checks that the video is still prepared before resuming playback.
     */
    private fun initHideControlsRunnable() {
        hideControlsRunnable = Runnable {
            getBinding()?.editorVideoView?.let { videoView ->
                if (videoView.isPrepared()) {
                    videoView.resumeVideo()
                }
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Fills editorPreferences, which onBindingCreated hands to EditorPanelViewDelegate.
        AndroidSupportInjection.inject(this)
    }

    override fun renderBinding(viewBinding: EditorPanelBinding) {
    }

    override fun onBindingCreated(binding: EditorPanelBinding, savedInstanceState: Bundle?) {
        // While the editor instance is released the video view starts hidden, and onResume shows
        // it again in that case.
        requireBinding().editorVideoView.isVisible = !flowEditorViewModel.isVideoEditorInstanceReleased
        val activity = requireActivity() as FlowEditorActivity

        playerViewDelegate = PlayerViewDelegate(
            mvrxViewId,
            requireContext(),
            flowEditorViewModel,
            draftPageEditorViewModel,
            requireBinding(),
            activity.fullScreenViewDelegate
        )
        lifecycle.addObserver(playerViewDelegate)

        editorPlayerViewDelegate = EditorPanelViewDelegate(
            mvrxViewId,
            flowEditorViewModel,
            draftPageEditorViewModel,
            activity.subtitleInputManager,
            activity.functionalViewDelegate,
            activity.subtitleMenuViewDelegate,
            activity.groupingBottomMenuViewDelegate,
            activity.multiSelectComponentMenuViewDelegate,
            editorPreferences,
            requireBinding()
        )
        lifecycle.addObserver(editorPlayerViewDelegate)

        // Copies the position menu tolerance so the panel's snapping threshold matches it.
        requireBinding().editorPanel.minAdsorptionValuePixelForAutoSetupAdsorption =
            activity.functionalViewDelegate.positionMenuViewDelegate.tolerance

        // uniqueOnly skips a triple equal to the previous one. Emissions that arrive while the
        // screen is not resumed are dropped here, and onResume pushes the current state instead.
        draftPageEditorViewModel.onEach(
            DraftPageEditorState::draft,
            DraftPageEditorState::draftMeta,
            DraftPageEditorState::draftPage,
            uniqueOnly()
        ) { draft, meta, draftPage ->
            // 仅在页面处于前台时同步到 FlowEditorViewModel
            if (isResumed) {
                flowEditorViewModel.updateDraftPageFromModel(
                    draft, meta, draftPage, creatingDraftPage
                )
                creatingDraftPage = false
            }
        }

        draftPageEditorViewModel.onEach(
            DraftPageEditorState::uiEffect,
            uniqueOnly()
        ) {
            // Only EmptyShadowsEvent is acted on, by cancelling the draft page view model's work.
            // Every other effect is ignored.
            when (it) {
                is EmptyShadowsEvent -> {
                    draftPageEditorViewModel.cancel()
                }
                else -> {

                }
            }
        }
    }

    fun scheduleHideControls() {
        // Does nothing when the binding is already gone.
        val videoView = getBinding()?.editorVideoView ?: return
        if (videoView.isPrepared()) {
            if (hideControlsRunnable == null) {
                initHideControlsRunnable()
            }
            // After 5000 ms the runnable resumes playback if the view is still prepared by then.
            videoView.postDelayed(hideControlsRunnable, 5000L)
        }
    }

    fun cancelHideControls() {
        // If nothing was ever scheduled, the runnable is null and there is nothing to remove.
        if (hideControlsRunnable != null) {
            getBinding()?.editorVideoView?.removeCallbacks(hideControlsRunnable)
        }
    }

    fun showVideoView() {
        getBinding()?.editorVideoView?.isVisible = true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): EditorPanelBinding {
        return EditorPanelBinding.inflate(inflater, container, false)
    }

    fun getEditorVideoView(): EditorVideoView? {
        return getBinding()?.editorVideoView
    }

    fun getConstraintLayout(): ConstraintLayout? {
        return getBinding()?.editorLayout
    }

    fun getBlurCenterEditView(): BlurCenterEditView? {
        return getBinding()?.blurEditView
    }

    fun getChromaEditView(): ChromaEditView? {
        return getBinding()?.chromaEditView
    }

    fun getFlowEditorPanel(): FlowEditorPanel? {
        return getBinding()?.editorPanel
    }

    fun getVideoView(): EditorVideoView? {
        return getBinding()?.editorVideoView
    }

    fun getOverlayView(): View? {
        return getBinding()?.overlayView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending resume task so it does not run after the view is torn down.
        cancelHideControls()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a video that is playing.
        getBinding()?.editorVideoView?.let {
            if (it.isPlaying()) {
                it.pauseVideo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireBinding().root.parent as? View)?.translationX = 0F
        // 恢复后，获取最新的数据然后更新 UI
        withState(draftPageEditorViewModel) { state ->
            if (state.draftPage == null) {
                // 没有 DraftPage 的情况，需要创建一个.
                createDraftPage()
            } else {
                // Passes false because this refreshes an existing page rather than reporting a
                // newly created one.
                flowEditorViewModel.updateDraftPageFromModel(
                    state.draft,
                    state.draftMeta,
                    state.draftPage,
                    false
                )
            }
        }

        // Shows the video view again when the editor instance is released, undoing the hiding done
        // when the binding was created.
        if (flowEditorViewModel.isVideoEditorInstanceReleased) {
            requireBinding().editorVideoView.isVisible = true
        }
    }

    private fun createDraftPage() {
        // Without a draft in the activity state, no page is created and the creation flag stays
        // unchanged.
        withState(flowEditorViewModel) { state ->
            val draft = state.draft ?: return@withState
            // Set before the create call so that the state emission it causes is reported as a
            // creation.
            creatingDraftPage = true
            val activity = (requireActivity() as FlowEditorActivity)
            draftPageEditorViewModel.createDraftPage(
                state.draftBrief, draft, activity.draftPageViewDelegate.draftPageListId
            )
        }
    }
}
