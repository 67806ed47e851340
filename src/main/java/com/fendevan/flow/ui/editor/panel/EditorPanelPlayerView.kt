/*
 * Overlays a video slice's on-screen rectangle inside an editor panel, sized and rotated to match,
 * and lets that slice be played alone on a loop with a scrub bar. bindSlice places the view and
 * its inner player area using the slice's drawn rect. onFinishInflate binds the layout and records
 * each ACTION_DOWN on the play/pause button. handlePanelTouch then calls startSinglePlay, and a
 * playback listener keeps the seek bar and icon in sync. exitSinglePlayMode undoes this.
 * onFinishInflate must run before any other method, because they all use the lateinit viewBinding,
 * and callback must supply the video view.
 */
package com.fendevan.flow.ui.editor.panel

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.R
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import databinding.EditorPanelPlayerViewBinding
import kotlin.math.roundToInt
import app.permission.ParcelUtils
import app.permission.TimeFormat
import kotlin.math.max
import kotlin.math.min

/**
 * 编辑界面中会等比例缩放绘制的 周期性播放区间组件
 */
class EditorPanelPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The last bound slice; bindSlice compares against it to detect a switch, and startSinglePlay
     * plays it.
     */
    private var videoSlice: VideoSlice? = null

    /**
     * The seek bar is shown only when clPlayer's width and height both exceed this value.
     */
    private val threshold = 120.dpToFloatPxInt() // 视窗大小阈值，超过才显示进度条

    lateinit var viewBinding: EditorPanelPlayerViewBinding

    var callback: PlayerViewCallback? = null

    /**
     * A non-null value is what lets handlePanelTouch start single play; clearMotionEvent and
     * removeFromPanel reset it.
     */
    private var lastMotionEvent: MotionEvent? = null

    /**
     * 退出单独播放模式时 seek 到的时间
     */
    var exitSinglePlaySeekTimeUs: Long = 0

    /**
     * Ensures the playback listener is added to the video view only once for this view.
     */
    private var listenerAttached = false
    /**
     * Slice start and length, in the slice's own time units, set on entering single play and on
     * each progress callback; the seek bar maps progress against them.
     */
    private var sliceStart = 0L
    private var sliceDuration = 0L

    fun clearMotionEvent() {
        lastMotionEvent = null
    }

    fun bindSlice(
        videoSlice: VideoSlice,
        panel: FrameLayout,
        getOriginCoordinateRectF: (RectF) -> RectF
    ) {
        // 如果是其他图层了，就退出单独播放模式
        val differentSlice = this.videoSlice != videoSlice
        // On switching slices, the seek bar is hidden, and a forced exit runs when the video view
        // reports isCompleted, so it happens even if this view is detached.
        if (differentSlice) {
            viewBinding.sbPlayer.isVisible = false
            val playing = callback?.videoView?.isCompleted() == true
            if (playing) {
                exitSinglePlayMode(true)
            }
        }

        this.videoSlice = videoSlice

        val component = videoSlice.findRootComponent()

        // The root component's rect is used for the outer bounds when one exists, otherwise the
        // slice's own rect, mapped through the caller's coordinate transform and rounded for
        // layout params.
        val drawRect = getOriginCoordinateRectF(RectF((component ?: videoSlice).getDrawRectWithMatrix(false)))
        val fishWidth = drawRect.width().roundToInt()
        val fishHeight = drawRect.height().roundToInt()
        val fishLeft = drawRect.left.roundToInt()
        val fishTop = drawRect.top.roundToInt()

        // The first bind adds this view to the panel at the rect's margins; later binds reuse the
        // existing FrameLayout params.
        if (panel.indexOfChild(this) == -1) {
            val fishLayoutParams = FrameLayout.LayoutParams(fishWidth, fishHeight)
            fishLayoutParams.leftMargin = fishLeft
            fishLayoutParams.topMargin = fishTop
            panel.addView(this, fishLayoutParams)
        } else {
            val fishLayoutParams = layoutParams as FrameLayout.LayoutParams
            fishLayoutParams.width = fishWidth
            fishLayoutParams.height = fishHeight
            fishLayoutParams.leftMargin = fishLeft
            fishLayoutParams.topMargin = fishTop
            layoutParams = fishLayoutParams
        }

        val layoutParams = viewBinding.clPlayer.layoutParams as LayoutParams

        // With no root component, clPlayer fills this view and only the outer view rotates.
        // Otherwise clPlayer is offset inside the component rect and rotated by the slice's own
        // angle, e.g. component left 100 and slice left 140 give leftMargin 40.
        if (component == null) {
            rotation = videoSlice.componentRotateDegree

            layoutParams.width = fishWidth
            layoutParams.height = fishHeight
            layoutParams.leftMargin = 0
            layoutParams.topMargin = 0
            viewBinding.clPlayer.layoutParams = layoutParams
            viewBinding.clPlayer.rotation = 0f
        } else {
            rotation = component.componentRotateDegree
            val clipRect = getOriginCoordinateRectF(RectF(videoSlice.getDrawRectWithMatrix(false)))
            val clipWidth = clipRect.width().roundToInt()
            val clipHeight = clipRect.height().roundToInt()
            val clipLeft = clipRect.left.roundToInt()
            val clipTop = clipRect.top.roundToInt()

            layoutParams.width = clipWidth
            layoutParams.height = clipHeight
            layoutParams.leftMargin = clipLeft - fishLeft
            layoutParams.topMargin = clipTop - fishTop
            viewBinding.clPlayer.layoutParams = layoutParams
            viewBinding.clPlayer.rotation = videoSlice.componentRotateDegree
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // viewBinding exists only from this point, so bindSlice and the other methods must not run
        // earlier.
        viewBinding = EditorPanelPlayerViewBinding.bind(this)

        // 按下时记录触摸事件
        viewBinding.ivPlayPause.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Stores the down event for handlePanelTouch; returning false leaves the event
                // unconsumed.
                lastMotionEvent = ParcelUtils.copyParcelableOrNull(event)
            }
            false
        }

        // Progress runs from 0 to 10000 across the slice duration.
        viewBinding.sbPlayer.max = 10000
        setupSeekBar()
    }

    private fun setupSeekBar() {
        viewBinding.sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updates made by the playback listener arrive with fromUser false and must not
                // seek the video back.
                if (!fromUser) return
                val sliceDuration = this@EditorPanelPlayerView.sliceDuration
                if (sliceDuration < 0) return
                val view = callback?.videoView ?: return
                // Example: progress 2500 of 10000 with duration 4,000,000 gives 1,000,000, so
                // playback seeks to sliceStart + 1,000,000.
                val relativeTime = progress / seekBar.max.toFloat() * sliceDuration
                view.seekToUs((sliceStart + relativeTime).toLong())

                // The label is formatted from the relative time divided by 1000.
                viewBinding.tvProgress.text =
                    TimeFormat.formatDurationWithHundredths((relativeTime / 1000).toLong())

                val tvProgressLayoutParams =
                    viewBinding.tvProgress.layoutParams as LayoutParams
                // The label follows the thumb across the track width inside the padding, e.g.
                // width 300 with padding 20 on each side gives 260, so progress 5000 puts the
                // label at 130 + 20 = 150.
                val tvX = progress / seekBar.max.toFloat() *
                        (seekBar.width - seekBar.paddingStart - seekBar.paddingEnd)
                tvProgressLayoutParams.leftMargin =
                    tvX.toInt() + seekBar.paddingStart
                viewBinding.tvProgress.layoutParams = tvProgressLayoutParams
                viewBinding.tvProgress.isVisible = true
            }

            // Playback is paused while dragging, then resumed and the label hidden in
            // onStopTrackingTouch.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                callback?.videoView?.pauseVideo()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val view = callback?.videoView ?: return
                view.play()
                viewBinding.tvProgress.isVisible = false
            }
        })
    }

    fun resetSinglePlay() {
        exitSinglePlayMode(false)
    }

    fun removeFromPanel(panel: FrameLayout, performExit: Boolean) {
        lastMotionEvent = null
        // Exits single play only when performExit is set and isCompleted is true; otherwise
        // playback is paused inside the posted block.
        val progress = callback?.videoView?.isCompleted() == true
        var exitSinglePlay = false
        if (progress && performExit) {
            exitSinglePlayMode(true)
            exitSinglePlay = true
        }

        // If the view is not attached, there is nothing to remove.
        if (parent == null) return

        // Removal is deferred to the panel's message queue.
        panel.post {
            if (!exitSinglePlay) {
                callback?.videoView?.pauseVideo()
                viewBinding.ivPlayPause.setImageResource(R.drawable.ic_play_play)
            }

            panel.removeView(this)
        }
    }

    //<editor-fold desc="单独播放某个画中画">
    fun handlePanelTouch(motionEvent: MotionEvent, panel: FrameLayout): Boolean {
        // Returns true only when attached with a recorded down event; lastMotionEvent is not
        // cleared here, so later touches keep toggling until it is.
        if (panel.indexOfChild(this) != -1) {
            if (lastMotionEvent != null) {
                startSinglePlay()
                return true
            }
        }
        return false
    }

    private fun startSinglePlay() {
        val videoView = callback?.videoView ?: return
        // 设置监听
        if (!listenerAttached) {
            attachVideoListener(videoView)
            listenerAttached = true
        }

        // A second trigger while playing only pauses and stays in single-play mode.
        if (videoView.isPlaying()) {
            videoView.pauseVideo()
            return
        }
        // 没有正在播放的话，进入单独播放模式
        if (!videoView.isCompleted()) {
            // 进度条仅在窗口足够大的时候显示
            viewBinding.sbPlayer.isVisible = viewBinding.clPlayer.width > threshold &&
                    viewBinding.clPlayer.height > threshold
            // The slice is handed to the video view and its bounds are recorded only when
            // isCompleted is false; otherwise playback just resumes.
            videoSlice?.isSinglePlay = true

            val videoSlice = videoSlice ?: return
            videoView.updateVideoSlice(videoSlice, !videoSlice.isMainTrack, true)
            sliceStart = videoSlice.begin
            sliceDuration = videoSlice.end - sliceStart
        }

        // Repeat play keeps the slice looping until exitSinglePlayMode turns it off.
        videoView.setIsRepeatPlay(true)
        videoView.play()
    }

    private fun attachVideoListener(videoView: EditorVideoView) {
        videoView.addVideoListener(object : NoOpPlaybackListener() {
            override fun onSliceProgress(curSlice: VideoSlice, main: Long, sub: Long) {
                super.onSliceProgress(curSlice, main, sub)
                // The listener stays registered after removal, so callbacks skip UI work while
                // detached.
                if (parent == null) return
                if (callback?.videoView?.isCompleted() != true) {
                    return
                }
                sliceStart = curSlice.begin
                sliceDuration = curSlice.end - sliceStart
                if (sliceDuration > 0) {
                    // main is scaled by 1000 into slice units. Example: main 2500 gives 2,500,000;
                    // with sliceStart 1,000,000 and duration 3,000,000, the relative time is
                    // 1,500,000, so x = 5000, clamped to 0..10000.
                    val relativeTime = main * 1000 - sliceStart
                    val x = relativeTime / sliceDuration.toFloat() * viewBinding.sbPlayer.max
                    viewBinding.sbPlayer.progress = max(min(x.toInt(), viewBinding.sbPlayer.max), 0)
                }
            }

            override fun onPause() {
                super.onPause()
                if (parent == null) return
                // The icon tracks the playback state in both directions.
                viewBinding.ivPlayPause.setImageResource(R.drawable.ic_play_play)
            }

            override fun onStart() {
                super.onStart()
                if (parent == null) return
                viewBinding.ivPlayPause.setImageResource(R.drawable.ic_play_pause)
            }
        })
    }

    /**
     * 取消画中画单独播放
     */
    private fun exitSinglePlayMode(force: Boolean) {
        // force lets bindSlice and removeFromPanel exit while detached; resetSinglePlay does not
        // force.
        if (parent == null && !force) return
        videoSlice?.isSinglePlay = false
        viewBinding.sbPlayer.isVisible = false
        callback?.videoView?.pauseVideo()
        viewBinding.ivPlayPause.setImageResource(R.drawable.ic_play_play)
        callback?.videoView?.setIsRepeatPlay(false)
        // Returns to exitSinglePlaySeekTimeUs, which callers set beforehand and which defaults to
        // 0.
        callback?.videoView?.seekToUs(exitSinglePlaySeekTimeUs)
        viewBinding.sbPlayer.progress = 0
    }

    //</editor-fold>

    interface PlayerViewCallback {
        /**
         * May be null; every use skips the action in that case.
         */
        val videoView: EditorVideoView?
    }
}
