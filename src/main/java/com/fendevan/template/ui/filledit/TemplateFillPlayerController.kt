/*
 * Drives the template fill editor's player controls: it wires the inline and full-screen play
 * buttons, seek bars and full-screen toggles in the binding, sends play, pause and seek events to
 * every SliceListener added through addListener, and copies playback time from setCurrentTimeMs
 * into both progress bars and labels. Entering full screen either swaps view visibility at once
 * or, when the clip's shape doesn't match the device orientation, asks the Callback to rotate and
 * finishes the swap in onConfigurationChanged. The four boolean flags are state shared by these
 * paths, and setAspectRatio must be given a positive ratio before full screen can be entered.
 */
package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.template.R
import com.fendevan.videoplayer.widget.SliceController.SliceControllerAdapter
import com.fendevan.videoplayer.widget.SliceController.SliceListener
import app.template.binding.TemplateFillEditBinding
import app.permission.DeviceUtils
import app.permission.TimeFormat

/**
 * With isImageTextTemplate set, playback is never started or paused when entering or leaving full
 * screen, and the image full-screen button is used instead of the video controllers.
 */
class TemplateFillPlayerController(
    private val context: Context,
    private val callback: Callback,
    private val activityTemplateFillEditBinding: TemplateFillEditBinding,
    private val isImageTextTemplate: Boolean
) : SliceControllerAdapter(), SeekBar.OnSeekBarChangeListener {

    /**
     * Set by onStart and cleared by onPause and onStop; it decides whether a play button starts or
     * pauses, and whether full-screen entry and exit change playback.
     */
    private var isPlaying: Boolean = false

    /**
     * True while full screen is active (set in toggleFullScreen, cleared in exitFullScreen);
     * touches on the player group are only handled while it is true, and onConfigurationChanged
     * uses it to choose the layout after a rotation.
     */
    private var controlsVisible: Boolean = false

    /**
     * Set when full screen was reached by rotating the device, so exitFullScreen rotates back
     * instead of only restoring views.
     */
    private var fullScreenRequested: Boolean = false

    /**
     * Marks a rotation requested by this controller, so onConfigurationChanged reacts only to
     * those.
     */
    private var orientationChanging: Boolean = false

    /**
     * A copy of the listeners also given to the superclass, so this class can send play, pause and
     * seek events itself.
     */
    private val listeners: MutableList<SliceListener> = ArrayList()

    init {
        activityTemplateFillEditBinding.ivPlayState.setOnClickListener(createPlayPauseListener())
        activityTemplateFillEditBinding.ivFullScreenPlayState.setOnClickListener(createPlayPauseListener())
        activityTemplateFillEditBinding.sbProgress.setOnSeekBarChangeListener(this)
        activityTemplateFillEditBinding.sbFullScreenProgress.setOnSeekBarChangeListener(this)
        activityTemplateFillEditBinding.ivSetupFullScreen.setOnClickListener {
            toggleFullScreen()
        }
        activityTemplateFillEditBinding.ivImageFullScreen.setOnClickListener {
            toggleFullScreen()
        }
        activityTemplateFillEditBinding.ivFullScreenBack.setOnClickListener {
            exitFullScreen()
        }
        activityTemplateFillEditBinding.ivFullScreenClear.setOnClickListener {
            exitFullScreen()
        }
        // updateRatio is given the group's current size, so the ratio is applied again whenever
        // that size changes; the lastHeight/lastWidth check skips layout passes with the same
        // size, and a ratio of -1 means none has been set yet.
        activityTemplateFillEditBinding.flPlayerGroup.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val height = view.height
            val width = view.width
            if (lastHeight != height || lastWidth != width) {
                if (aspectRatio != -1f) {
                    applyAspectRatio(aspectRatio)
                }
                lastHeight = height
                lastWidth = width
            }
        }
        setupTouchListener()
    }

    interface Callback {

        fun setRequestedOrientation(orientation: Int)

        fun setFullScreen(isFullScreen: Boolean)

    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Returning false leaves the event unconsumed; in the image-text branch the result of
        // exitFullScreen is returned instead, so the event is consumed when views were restored in
        // place.
        activityTemplateFillEditBinding.flPlayerGroup.setOnTouchListener { _, event: MotionEvent ->
            // 处理单击事件
            if (controlsVisible) {
                if (isImageTextTemplate) {
                    return@setOnTouchListener exitFullScreen()
                }
                activityTemplateFillEditBinding.groupSetupFullScreen.visibility =
                    if (activityTemplateFillEditBinding.groupSetupFullScreen.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            return@setOnTouchListener false
        }
    }

    /**
     * The flag is set before the request so the resulting onConfigurationChanged is recognized as
     * ours.
     */
    private fun requestOrientation(orientation: Int) {
        orientationChanging = true
        callback.setRequestedOrientation(orientation)
    }

    private fun toggleFullScreen() {
        // An unset ratio (-1) or 0 makes full screen do nothing.
        if (aspectRatio <= 0) {
            return
        }
        if (!isPlaying && !isImageTextTemplate) {
            startPlayback()
        }
        updateControlsVisibility(true)
        val portrait = DeviceUtils.isPortrait(context)
        // A ratio of at most 1 (for example 9:16 = 0.5625) wants portrait, above 1 (16:9 ≈ 1.78)
        // wants landscape; when the device already matches, the views are swapped now, otherwise
        // onConfigurationChanged applies the full-screen layout after rotation because
        // controlsVisible was just set true.
        if (aspectRatio <= 1) { // 竖屏
            if (portrait) { // 竖屏全屏
                updateFullScreenViews(false)
            } else { // 横屏模式
                fullScreenRequested = true
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        } else { // 横屏
            if (portrait) { // 竖屏模式
                fullScreenRequested = true
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else { // 横屏全屏
                updateFullScreenViews(false)
            }
        }
    }

    /**
     * Returns true when full screen was left by restoring views in place, and false when a
     * rotation back was requested instead.
     */
    private fun exitFullScreen(): Boolean {
        val captured: Boolean
        if (isPlaying && !isImageTextTemplate) {
            pausePlayback()
        }
        updateControlsVisibility(false)
        // Requests the orientation opposite to the current one, undoing the rotation made by
        // toggleFullScreen.
        if (fullScreenRequested) {
            if (DeviceUtils.isPortrait(context)) {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            fullScreenRequested = false
            captured = false
        } else { // 返回全屏退出播放
            updateFullScreenViews(true)
            captured = true
        }
        return captured
    }

    private fun pausePlayback() {
        onPause()
        for (listener in listeners) {
            listener.onPauseClicked()
        }
    }

    private fun startPlayback() {
        onStart()
        for (listener in listeners) {
            listener.onPlayClicked()
        }
    }

    private fun updateControlsVisibility(visible: Boolean) {
        controlsVisible = visible
        callback.setFullScreen(visible)
    }

    /**
     * true restores the normal editor layout and false applies the full-screen one: with true the
     * player group gets height 0, sized by its constraints, plus a bottom margin, and the inline
     * controller shows for video templates; with false the group fills its parent and the back
     * button, plus the full-screen controller and clear button for video templates, appear.
     */
    private fun updateFullScreenViews(fullScreen: Boolean) {
        activityTemplateFillEditBinding.groupClearFullScreen.visibility= if(fullScreen) View.VISIBLE else View.GONE
        activityTemplateFillEditBinding.ivImageFullScreen.visibility=
            if (fullScreen && isImageTextTemplate) View.VISIBLE else View.GONE
        activityTemplateFillEditBinding.clPlayerController.visibility=
            if (fullScreen && !isImageTextTemplate) View.VISIBLE else View.GONE
        activityTemplateFillEditBinding.clFullScreenController.visibility=
            if (!fullScreen && !isImageTextTemplate) View.VISIBLE else View.GONE
        activityTemplateFillEditBinding.ivFullScreenClear.visibility =
            if (fullScreen || isImageTextTemplate) View.GONE else View.VISIBLE
        activityTemplateFillEditBinding.ivFullScreenBack.visibility =
            if (fullScreen) View.GONE else View.VISIBLE
        val layoutParams = activityTemplateFillEditBinding.flPlayerGroup.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height =
            if (fullScreen) 0 else ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.bottomMargin = if (fullScreen) context.resources.getDimensionPixelOffset(
            R.dimen.template_fill_edit_player_group_margin_bottom
        ) else 0
        // Setting layoutParams again makes the view lay out with the new height and margin.
        activityTemplateFillEditBinding.flPlayerGroup.layoutParams = layoutParams

    }

    /**
     * isPlaying is read at click time, so the same listener both plays and pauses.
     */
    private fun createPlayPauseListener(): View.OnClickListener {
        return View.OnClickListener {
            if (isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }
    }

    /**
     * -1 means not yet measured, so the first layout pass always counts as a size change.
     */
    private var lastHeight = -1
    private var lastWidth = -1
    /**
     * Stays -1 until setAspectRatio; while unset, size changes don't resize the video and full
     * screen is refused.
     */
    private var aspectRatio = -1f

    /**
     * Before the first layout the group's width and height can still be 0; the layout-change
     * listener applies the ratio again once the real size is known.
     */
    fun applyAspectRatio(ratio: Float) {
        activityTemplateFillEditBinding.editorVideoView.updateRatio(
            ratio,
            activityTemplateFillEditBinding.flPlayerGroup.width,
            activityTemplateFillEditBinding.flPlayerGroup.height
        )
    }

    /**
     * An ArrayList allows duplicates, so a listener added twice gets every event twice from the
     * loops below.
     */
    override fun addListener(listener: SliceListener) {
        super.addListener(listener)
        listeners.add(listener)
    }

    /** The draft's total duration in ms: the seek bars' max and the total-time labels. */
    fun setDuration(progressControllerUs: Long) {
        // Both bars share one max, so a progress value means the same time in either bar.
        activityTemplateFillEditBinding.sbProgress.max = progressControllerUs.toInt()
        activityTemplateFillEditBinding.sbFullScreenProgress.max = progressControllerUs.toInt()
        val progressU = TimeFormat.formatDurationWithHundredths(progressControllerUs)
        activityTemplateFillEditBinding.tvFullScreenTotalTime.text = progressU
        activityTemplateFillEditBinding.tvTotalTime.text = progressU
        // Posted so the total-time labels are measured with their new text before their widths are
        // copied to the current-time labels, keeping each pair the same width as the time changes.
        activityTemplateFillEditBinding.tvTotalTime.post { syncProgressWidth() }
        activityTemplateFillEditBinding.tvFullScreenTotalTime.post{ syncSeekBarWidth() }
    }

    private fun syncProgressWidth() {
        val layoutParams = activityTemplateFillEditBinding.tvCurrentProgress.layoutParams
        layoutParams.width = activityTemplateFillEditBinding.tvTotalTime.width
        activityTemplateFillEditBinding.tvCurrentProgress.layoutParams = layoutParams
    }

    private fun syncSeekBarWidth() {
        val layoutParams = activityTemplateFillEditBinding.tvFullScreenCurrentProgress.layoutParams
        layoutParams.width = activityTemplateFillEditBinding.tvFullScreenTotalTime.width
        activityTemplateFillEditBinding.tvFullScreenCurrentProgress.layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()
        // Unlike onStop, the progress bars and labels keep their position.
        isPlaying = false
        activityTemplateFillEditBinding.ivPlayState.setImageResource(R.drawable.ic_video_play)
        activityTemplateFillEditBinding.ivFullScreenPlayState.setImageResource(R.drawable.ic_video_play)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags are forwarded; updates from setCurrentTimeMs arrive with fromUser false,
        // so they don't cause seeks back to the player.
        if (fromUser) {
            val value = progress.toLong()
            val currentProgress = TimeFormat.formatDurationWithHundredths(value)
            activityTemplateFillEditBinding.tvCurrentProgress.text = currentProgress
            activityTemplateFillEditBinding.tvFullScreenCurrentProgress.text = currentProgress
            for (listener in listeners) {
                listener.onSeekTo(value)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isPlaying = true
        activityTemplateFillEditBinding.ivPlayState.setImageResource(R.drawable.ic_video_pause)
        activityTemplateFillEditBinding.ivFullScreenPlayState.setImageResource(R.drawable.ic_video_pause)
    }

    /**
     * Listeners get the position where the drag starts, then onSeekTo for each user change, then
     * the end position in onStopTrackingTouch.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        for (listener in listeners) {
            listener.onSeekStart(seekBar!!.progress.toLong())
        }
    }

    override fun onStop() {
        super.onStop()
        isPlaying = false
        activityTemplateFillEditBinding.ivPlayState.setImageResource(R.drawable.ic_video_play)
        activityTemplateFillEditBinding.ivFullScreenPlayState.setImageResource(R.drawable.ic_video_play)
        // Both bars and labels go back to zero, the start of playback.
        activityTemplateFillEditBinding.sbProgress.progress = 0
        activityTemplateFillEditBinding.sbFullScreenProgress.progress = 0
        val textProgress = TimeFormat.formatDurationWithHundredths(0)
        activityTemplateFillEditBinding.tvCurrentProgress.text = textProgress
        activityTemplateFillEditBinding.tvFullScreenCurrentProgress.text = textProgress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        for (listener in listeners) {
            listener.onSeekEnd(seekBar!!.progress.toLong())
        }
    }

    /**
     * Both bars and labels are updated, so they agree whichever layout is showing.
     */
    override fun setCurrentTimeMs(currentTimeMs: Long) {
        super.setCurrentTimeMs(currentTimeMs)
        activityTemplateFillEditBinding.sbProgress.progress = currentTimeMs.toInt()
        activityTemplateFillEditBinding.sbFullScreenProgress.progress = currentTimeMs.toInt()
        val textProgress = TimeFormat.formatDurationWithHundredths(currentTimeMs)
        activityTemplateFillEditBinding.tvCurrentProgress.text = textProgress
        activityTemplateFillEditBinding.tvFullScreenCurrentProgress.text = textProgress

    }

    /**
     * The host must pass configuration changes here; only rotations requested through
     * requestOrientation are handled, choosing the full-screen layout when controls are visible
     * and the normal one otherwise, and the flag is then cleared so other changes are ignored.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (orientationChanging) {
            if (controlsVisible) {
                updateFullScreenViews(false)
            } else {
                updateFullScreenViews(true)
            }
            orientationChanging = false
        }
    }

    /**
     * Stored for later size changes and the full-screen check, and applied at once.
     */
    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        applyAspectRatio(aspectRatio)
    }
}
