/*
 * Drives the fill-edit preview player's on-screen controls: it mirrors play state, duration and
 * position onto two widget sets (inline and full-screen), forwards play, pause and seek gestures
 * to registered PlayerController.Listener instances, and switches between inline and full-screen
 * layouts. Entering or leaving full screen may rotate the activity through the callback instead of
 * relaying out at once. In that case orientationChanging is set, and the relayout waits until the
 * host forwards onConfigurationChanged. For image-text templates, full-screen changes neither
 * start nor pause playback, and a tap in full screen exits it.
 */
package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.template.R
import com.fendevan.videoplayer.widget.PlayerController
import databinding.ActivityTemplateFillEditBinding
import app.anim.DensityUtils
import app.anim.DurationFormatter

/**
 * 处理FillEdit播放逻辑
 */
class FillEditPlayerController(
    private val context: Context,
    private val callback: FillEditCallback,
    private val binding: ActivityTemplateFillEditBinding,
    private val isImageTextTemplate: Boolean
) : PlayerController.BaseController(), SeekBar.OnSeekBarChangeListener {

    /**
     * setRequestedOrientation receives ActivityInfo orientation constants from requestOrientation,
     * and onFullScreenChanged is told of every full-screen state change.
     */
    interface FillEditCallback {
        fun onFullScreenChanged(isFullScreen: Boolean)
        fun setRequestedOrientation(requestedOrientation: Int)
    }

    private var isPlaying: Boolean = false
    private var isFullScreen: Boolean = false
    /**
     * orientationLocked records that entering full screen rotated the screen, so exitFullScreen
     * must rotate back. orientationChanging makes onConfigurationChanged react only to rotations
     * this class requested.
     */
    private var orientationLocked = false
    private var orientationChanging = false
    /**
     * Kept alongside the base class's own registration (see addListener) so play, pause and seek
     * can be sent to listeners directly.
     */
    private val listeners = ArrayList<PlayerController.Listener>()

    /**
     * Last size seen by the layout listener, and the ratio from setAspectRatio; -1 means not yet
     * known.
     */
    private var lastHeight = -1
    private var lastWidth = -1
    private var aspectRatio = -1f

    private fun requestOrientation(requestedOrientation: Int) {
        orientationChanging = true
        callback.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 进入全屏(横竖屏切换)
     */
    private fun toggleFullScreen() {
        // Without a known ratio there is no basis for choosing portrait or landscape, so the tap
        // is ignored.
        if (aspectRatio <= 0) return

        if (!isPlaying && !isImageTextTemplate) {
            startPlayback()
        }

        setFullScreenState(true)

        val shouldUpdateOnOrientationAllowed = DensityUtils.isPortrait(context)

        // Tall or square content (9/16 = 0.5625, or 1.0) goes full screen in portrait: if the
        // screen is already portrait only the layout changes, otherwise the activity is rotated.
        // Wide content (16/9 ≈ 1.78) is the mirror case and rotates to landscape when the screen
        // is portrait.
        if (aspectRatio <= 1f) {
            // 竖屏
            if (shouldUpdateOnOrientationAllowed) {
                updateViewVisibility(false)
            } else {
                orientationLocked = true
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        } else {
            if (shouldUpdateOnOrientationAllowed) {
                orientationLocked = true
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                updateViewVisibility(false)
            }
        }
    }

    /**
     * 退出全屏
     */
    private fun exitFullScreen(): Boolean {
        if (isPlaying && !isImageTextTemplate) {
            pausePlayback()
        }
        setFullScreenState(false)
        // After a rotation, the inline layout is restored later in onConfigurationChanged and
        // false is returned; otherwise it is restored now and true is returned.
        if (orientationLocked) {
            orientationLocked = false
            if (DensityUtils.isPortrait(context)) {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            return false
        } else {
            updateViewVisibility(true)
            return true
        }
    }

    init {
        binding.ivPlay.setOnClickListener(createClickListener())
        binding.ivFullScreenPlay.setOnClickListener(createClickListener())
        binding.sbProgress.setOnSeekBarChangeListener(this)
        binding.sbFullScreenProgress.setOnSeekBarChangeListener(this)
        binding.ivFullScreen.setOnClickListener { toggleFullScreen() }
        binding.ivImageFullScreen.setOnClickListener { toggleFullScreen() }
        binding.ivFullScreenBack.setOnClickListener { exitFullScreen() }
        binding.ivFullScreenClear.setOnClickListener { exitFullScreen() }
        // w holds the view's height and h its width. They are only compared with the values stored
        // under the same swapped names, so any size change is still detected and reapplies the
        // ratio once one is set.
        binding.playerGroup.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val w = v.height
            val h = v.width
            if (lastHeight != w || lastWidth != h) {
                if (aspectRatio != -1f) {
                    updateAspectRatio(aspectRatio)
                }
                lastHeight = w
                lastWidth = h
            }
        }
        setupTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Returning false leaves the event to other handlers. True is returned only when an
        // image-text full screen was exited without rotating, because the layout is already
        // restored.
        binding.playerGroup.setOnTouchListener { _, _ ->
            if (isFullScreen) {
                if (isImageTextTemplate) {
                    // 全屏 click 退出全屏
                    val isExitFullScreenDone = exitFullScreen()
                    if (isExitFullScreenDone) {
                        // exitFullScreen 已处理UI显示，消费事件后，外部不用处理
                        return@setOnTouchListener true
                    }
                } else {
                    // 显示隐藏控制器
                    binding.groupSetupFullScreen.visibility = if (binding.groupSetupFullScreen.visibility == View.VISIBLE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Both play buttons share this toggle, which relies on isPlaying being kept current by
     * onStart, onPause and onStop.
     */
    private fun createClickListener() = View.OnClickListener {
        if (isPlaying) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    /**
     * Fits the player into playerGroup's current size, which changes when the full-screen layout
     * is switched.
     */
    fun updateAspectRatio(aspectRatio: Float) {
        binding.playerView.updateLayout(aspectRatio, binding.playerGroup.width, binding.playerGroup.height, false)
    }

    /**
     * onPause updates state and icons first; each listener is then told to pause.
     */
    private fun pausePlayback() {
        onPause()
        listeners.forEach {
            it.onPause()
        }
    }

    private fun startPlayback() {
        onStart()
        listeners.forEach {
            it.onPlay()
        }
    }

    private fun setFullScreenState(value: Boolean) {
        isFullScreen = value
        callback.onFullScreenChanged(value)
    }

    /**
     * 根据是否全屏更改UI显示
     */
    private fun updateViewVisibility(isClear: Boolean) {
        binding.groupClearFullScreen.visibility = if (isClear) {
            View.VISIBLE
        } else {
            View.GONE
        }


        binding.ivImageFullScreen.visibility = if (isClear && isImageTextTemplate) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.clPlayerController.visibility = if (isClear && !isImageTextTemplate) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.clFullScreenController.visibility = if (!isClear && !isImageTextTemplate) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.ivFullScreenClear.visibility = if (!isClear && !isImageTextTemplate) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.ivFullScreenBack.visibility = if (!isClear) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val lp = binding.playerGroup.layoutParams as ConstraintLayout.LayoutParams
        lp.height = if (isClear) {
            0
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }

        lp.bottomMargin = if (isClear) {
            context.resources.getDimensionPixelOffset(R.dimen.template_fill_edit_player_group_margin_bottom)
        } else {
            0
        }

        binding.playerGroup.layoutParams = lp
    }

    override fun addListener(listener: PlayerController.Listener) {
        super.addListener(listener)
        listeners.add(listener)
    }

    override fun setDurationMs(timeMs: Long) {
        super.setDurationMs(timeMs)
        // Both seek bars count in milliseconds, so max is the duration cast to Int. post waits
        // until the duration label has been laid out, then gives each current-time label the same
        // width as its duration label.
        binding.sbProgress.max = timeMs.toInt()
        binding.sbFullScreenProgress.max = timeMs.toInt()
        val durationStr = DurationFormatter.format(timeMs)
        binding.tvDuration.text = durationStr
        binding.tvFullScreenDuration.text = durationStr
        binding.tvDuration.post {
            val layoutParams = binding.tvCurrentTime.layoutParams
            layoutParams.width = binding.tvDuration.width
            binding.tvCurrentTime.layoutParams = layoutParams
        }
        binding.tvFullScreenDuration.post {
            val layoutParams = binding.tvFullScreenCurrentTime.layoutParams
            layoutParams.width = binding.tvFullScreenDuration.width
            binding.tvFullScreenCurrentTime.layoutParams = layoutParams
        }
    }

    override fun onPause() {
        super.onPause()
        isPlaying = false

        binding.ivPlay.setImageResource(R.drawable.ic_video_play)
        binding.ivFullScreenPlay.setImageResource(R.drawable.ic_video_play)
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // setCurrentTimeMs also fires this callback, with fromUser false; only user drags are sent
        // to listeners as seeks.
        if (fromUser) {
            val progressLong = progress.toLong()
            val durationStr = DurationFormatter.format(progressLong)
            binding.tvCurrentTime.text = durationStr
            binding.tvFullScreenCurrentTime.text = durationStr

            listeners.forEach {
                it.onSeekTo(progressLong)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isPlaying = true

        binding.ivPlay.setImageResource(R.drawable.ic_video_pause)
        binding.ivFullScreenPlay.setImageResource(R.drawable.ic_video_pause)
    }

    /**
     * Listeners get the bar's progress in milliseconds at the start and end of a drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        listeners.forEach {
            it.onSeekStart(seekBar!!.progress)
        }
    }

    /**
     * Unlike onPause, stopping also resets both seek bars and both time labels to zero.
     */
    override fun onStop() {
        super.onStop()
        isPlaying = false

        binding.ivPlay.setImageResource(R.drawable.ic_video_play)
        binding.ivFullScreenPlay.setImageResource(R.drawable.ic_video_play)

        binding.sbProgress.progress = 0
        binding.sbFullScreenProgress.progress = 0
        val initDurationStr = DurationFormatter.format(0)
        binding.tvCurrentTime.text = initDurationStr
        binding.tvFullScreenCurrentTime.text = initDurationStr
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        listeners.forEach {
            it.onSeekEnd(seekBar!!.progress)
        }
    }

    override fun setCurrentTimeMs(timeMs: Long) {
        super.setCurrentTimeMs(timeMs)
        binding.sbProgress.progress = timeMs.toInt()
        binding.sbFullScreenProgress.progress = timeMs.toInt()

        val timeText = DurationFormatter.format(timeMs)
        binding.tvCurrentTime.text = timeText
        binding.tvFullScreenCurrentTime.text = timeText
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // The host must forward configuration changes. Only rotations this class requested trigger
        // the layout for the current full-screen state, after which the flag is cleared.
        if (!orientationChanging) return

        if (isFullScreen) {
            updateViewVisibility(false)
        } else {
            updateViewVisibility(true)
        }
        orientationChanging = false
    }

    /**
     * Stores the ratio for toggleFullScreen and later layout changes, and applies it immediately.
     */
    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        updateAspectRatio(aspectRatio)
    }
}
