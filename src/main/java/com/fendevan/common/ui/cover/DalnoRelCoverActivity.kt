/*
 * Lets the user pick a cover frame from a sequence of video slices, driven by a Mavericks view
 * model. Once the state reports hasInitialized, initTimeline builds a scrollable thumbnail
 * timeline backed by a MultipleVideoDecoder, and initVideoPlayer loads the slices into the editor
 * video view. Scrolling the timeline seeks the player, and player callbacks push times and
 * captured frames into the view model. When captureRequest becomes Success, the activity returns
 * the current time and the captured value in an Intent and finishes. previewProvider exists only
 * after initTimeline, so teardown checks it before releasing.
 */
package com.fendevan.common.ui.cover

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.R
import com.fendevan.editorwidget.TimeRange
import com.fendevan.editorwidget.timeline.TimelineLayoutManager
import com.fendevan.editorwidget.timeline.TimelineView
import com.fendevan.videoplayer.PlayerControl
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.permission.DeviceUtils
import app.ui.binding.VideoSliceCoverBinding
import timeline.TimelineAdapter
import video.decode.MultipleVideoDecoder
import log.Logger
import kotlin.math.max
import kotlin.math.min

@Router(path = "/editor/video_slice_cover")
internal class DalnoRelCoverActivity :
    BaseMvRxViewBindingActivity<VideoSliceCoverBinding>() {

    companion object

    /**
     * Scoped to the activity, so both subscriptions and every withState call read the same state.
     */
    private val viewModel: VideoSliceCoverViewModel by activityViewModel()

    /**
     * Null until initTimeline runs; the timeline listener and posted runnables use safe calls, so
     * they do nothing before then.
     */
    private var timelineAdapter: TimelineAdapter? = null

    /**
     * Assigned only in initTimeline; onDestroy checks isInitialized because the activity can be
     * destroyed before hasInitialized turns true.
     */
    private lateinit var previewProvider: MultipleVideoDecoder

    /**
     * Resolved on first use in initTimeline, where it is passed as both preview width and height,
     * giving square thumbnails.
     */
    private val frameWidth by lazy {
        DeviceUtils.getDimensionPixels(applicationContext, R.dimen.editor_timeline_frame_height)
    }

    override fun renderBinding(binding: VideoSliceCoverBinding) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireBinding().ivCancel.setOnClickListener(this::onBackClick)
        requireBinding().ivReset.setOnClickListener(this::onConfirmClick)
        requireBinding().ivConfirm.setOnClickListener(this::onPlayToggleClick)
        // With uniqueOnly, the timeline and player are built when hasInitialized emits true and
        // are not rebuilt on unrelated state changes.
        viewModel.selectSubscribe(
            VideoSliceCoverViewState::hasInitialized,
            uniqueOnly()
        ) { hasInitialized ->
            if (hasInitialized) {
                initTimeline()
                initVideoPlayer()
            }
        }
        // Reacts only to Success, so a loading or failed capture leaves the screen open.
        viewModel.selectSubscribe(
            VideoSliceCoverViewState::captureRequest,
            uniqueOnly()
        ) { captureRequest ->
            if (captureRequest is Success<String>) {
                withState(viewModel) { state ->
                    val intent = Intent()
                    // The result pairs the view model's current time with the captured string
                    // under the Mavericks argument key.
                    intent.putExtra(
                        "mavericks:arg",
                        VideoSliceCoverResult(
                            state.currentTimeUs,
                            captureRequest()
                        )
                    )
                    // Result code 2 is set only on this capture path; onConfirmClick sets 1 and
                    // onBackClick sets none.
                    setResultWithIntent(2, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Reads the time model and preview videos from state and wires the decoder, the adapter and
     * the timeline view together.
     */
    private fun initTimeline(): Boolean = withState(viewModel) { state ->
        val maxDiameter = DeviceUtils.getScreenWidth(this)
        val padding = maxDiameter / 2f
        val videoTotalSec = state.timeModel.totalDuration / 1_000_000f
        // Clamps the duration to between 1 and 300 seconds, so very short or very long videos keep
        // a bounded scale.
        val timeScope = max(1f, min(300f, videoTotalSec))
        // Example: a screen width of 1080 gives padding 540, and a 60 s video gives 540 / 60 * 4 =
        // 36. A 0.5 s video is clamped to 1 s, giving 2160, and a 600 s video to 300 s, giving
        // 7.2.
        val scale = padding / timeScope * 4
        previewProvider = MultipleVideoDecoder(applicationContext, state.videoInfoHolder?.previewVideos)
        // The adapter receives the device's available memory when it is constructed.
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        timelineAdapter = TimelineAdapter(this, state.timeModel, memoryInfo.availMem)
        timelineAdapter?.setPreviewSize(frameWidth, frameWidth)
        timelineAdapter?.setScale(scale)
        timelineAdapter?.setTimelineView(previewProvider, true)
        // Registers the timeline view as a listener on the same decoder that feeds the adapter.
        previewProvider.addListener(requireBinding().timelineView)
        val layoutManager = TimelineLayoutManager(this)
        // Equals the padding used for the scale, half the screen width, in integer pixels.
        val startOffset = maxDiameter / 2
        requireBinding().timelineView.setStartOffset(startOffset)
        requireBinding().timelineView.setTimeListener(
            object : TimelineView.TimelineListenerAdapter() {
                // Each time change seeks the player at once. The selected-range update is posted,
                // so it runs after the current view callback returns.
                override fun onTimeChanged(timeUs: Long, range: TimeRange?) {
                    requireBinding().editorVideoView.seekTo(timeUs, false)
                    requireBinding().timelineView.post {
                        timelineAdapter?.setSelectedRange(range)
                    }
                }
            }
        )
        // Sets auto-scroll zones of 45 dp at both edges.
        val scrollTime = DeviceUtils.dpToPx(applicationContext, 45f)
        requireBinding().timelineView.autoScrollViewDelegate.setZones(scrollTime, scrollTime)
        requireBinding().timelineView.layoutManager = layoutManager
        requireBinding().timelineView.adapter = timelineAdapter
        // Posted so that visibleTimeRange is read after the view has laid out with the new adapter
        // and layout manager.
        requireBinding().timelineView.post {
            timelineAdapter?.setSelectedRange(requireBinding().timelineView.visibleTimeRange)
        }
    }

    /**
     * Keeps the screen on only while playing, reports errors, and forwards seeks and captured
     * frames to the view model.
     */
    private fun createVideoListener(): PlayerControl.PlayerEvents {
        val video = this
        return object : NoOpPlaybackListener() {
            override fun onStart() {
                video.setKeepScreenOn(true)
            }

            override fun onPause() {
                video.setKeepScreenOn(false)
            }

            /**
             * Every error is logged and sent through logEvent with its full stack trace. The
             * dialog appears only for a decoder-initialization cause or a RuntimeException, and
             * pressing OK finishes the activity.
             */
            override fun onError(error: Throwable) {
                Logger.e(error, "onPlayError")
                video.setKeepScreenOn(false)
                video.component.logEvent(
                    "Editor",
                    "Play error",
                    "error message=" + Log.getStackTraceString(error)
                )
                if (error.cause is MediaCodecRenderer.DecoderInitializationException || error is RuntimeException) {
                    video.showAlertDialog(
                        R.string.decoder_init_failed_title,
                        video.resources.getString(R.string.decoder_init_failed),
                        android.R.string.ok, { finish() }, 0, null, null, false, false
                    )
                }
            }

            override fun onBuffering(flag: Boolean, time: Long) {
                video.setKeepScreenOn(false)
                requireBinding().editorVideoView.seekTo(time)
                video.seekVideo(time, false)
            }

            /**
             * The time is multiplied by 1000 before it reaches the view model.
             */
            override fun onSeek(time: Long, flag: Boolean) {
                video.seekVideo(time * 1000, flag)
            }

            /**
             * Hands the bitmap to the view model; the captureRequest subscription finishes the
             * activity once that request becomes Success.
             */
            override fun onFrame(captureBitmap: Bitmap) {
                viewModel.onCaptureSuccess(captureBitmap)
            }

            /**
             * Once prepared, both the player and the timeline jump to initializedTimeUs, so the
             * starting frame and the scroll position agree.
             */
            override fun onPrepared() {
                super.onPrepared()
                withState(viewModel) { state ->
                    requireBinding().editorVideoView.seekTo(state.initializedTimeUs)
                    requireBinding().timelineView.scrollToTime(state.initializedTimeUs, false, 2)
                }
            }
        }
    }

    private fun initVideoPlayer(): Boolean = withState(viewModel) { state ->
        Logger.d("initVideoPlayer")
        val videoView = requireBinding().editorVideoView
        videoView.setVideoSlices(state.timeModel.slices)
        videoView.addVideoListener(createVideoListener())
        // Posted to run after the current layout work. playFrom(0) starts playback at the
        // beginning, and onPrepared then seeks to the initial time.
        videoView.post {
            applyAspectRatio(state.videoSlice.contentWidth / state.videoSlice.contentHeight)
            requireBinding().editorVideoView.playFrom(0)
        }
    }

    override fun onDestroy() {
        // Guards against a destroy that happens before initTimeline has run.
        if (::previewProvider.isInitialized) {
            previewProvider.release()
        }
        // Mutes the main tracks before the base class tears the activity down.
        requireBinding().editorVideoView.setMuteMainTracks(true)
        super.onDestroy()
    }

    override fun onPause() {
        requireBinding().editorVideoView.pauseVideo()
        super.onPause()
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setResultCode(1)
        finish()
    }

    private fun onPlayToggleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requireBinding().editorVideoView.pausePlayback()
    }

    /**
     * Only the time reaches the view model; flag is not passed on.
     */
    private fun seekVideo(time: Long, flag: Boolean) {
        viewModel.updateTimeUs(time)
    }

    /**
     * Uses the measured size of the player container, so it needs a completed layout pass.
     */
    private fun applyAspectRatio(ratio: Float) {
        val activityWidth = requireBinding().flPlayerGroup.width
        val activityHeight = requireBinding().flPlayerGroup.height
        // A zero width or height means the container has not been measured yet.
        if (activityWidth > 0 && activityHeight > 0) {
            requireBinding().editorVideoView.updateRatio(ratio, activityWidth, activityHeight)
        } else {
            // Not measured yet, retry once the layout pass has run.
            requireBinding().flPlayerGroup.post { applyAspectRatioDeferred(ratio) }
        }
    }

    /**
     * A single retry after one posted pass. It uses whatever size the container has by then, even
     * zero, and does nothing if the activity is already destroyed.
     */
    private fun applyAspectRatioDeferred(ratio: Float) {
        if (!isDestroyed) {
            val videoView = requireBinding().editorVideoView
            videoView.updateRatio(ratio, requireBinding().flPlayerGroup.width, requireBinding().flPlayerGroup.height)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VideoSliceCoverBinding {
        return VideoSliceCoverBinding.inflate(inflater)
    }
}
