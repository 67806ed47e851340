/*
 * Hosts a trimming screen for one or more video slices passed in the launching intent, pairing a
 * player view with a SliceTrimConstraintLayout. onCreate reads the slices, builds a thumbnail
 * decoder backed by a bitmap cache, then wires both views. The trim layout's callbacks drive the
 * player (seek, pause, play, reload), and the player's callbacks feed progress and play state back
 * to the trim layout. Trim edits are written straight into the VideoSlice objects held in
 * videoSlices, and confirming returns that same list as the activity result.
 */
package com.fendevan.editorwidget.trim

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import app.permission.DeviceUtils
import app.editor.binding.TrimActivityBinding
import app.timeline.preview.BitmapCache
import app.media2.VideoInfoUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.TimeRange
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.vlog.base.BaseBindingActivity
import video.decode.MultipleVideoDecoder

class NewVideoTrimActivity(
) : BaseBindingActivity<TrimActivityBinding>() {

    /**
     * Start of the fixed window; readIntentData multiplies it by 1000 before passing it to
     * setRange.
     */
    private var videoSliceStart:Long = 0L
    /**
     * Length of the fixed window. Any nonzero value narrows the single intent slice and also makes
     * setupTrimView disable trimming.
     */
    private var videoSliceDuration:Long = 0L
    /**
     * Index of the slice shown first. It is not bounds-checked when read, which is why
     * getCurrentSlice guards the lookup.
     */
    private var currentSliceIndex: Int = 0

    /**
     * The player and the trim layout are given this same list, and updateSliceRange changes its
     * VideoSlice instances in place.
     */
    private val videoSlices = arrayListOf<VideoSlice>()

    /**
     * Stays null when the intent carries no slices, because readIntentData finishes before
     * creating it.
     */
    private var thumbnailLoader: MultipleVideoDecoder? = null

    override fun createBinding(inflater: LayoutInflater): TrimActivityBinding {
        return TrimActivityBinding.inflate(inflater)
    }

    private lateinit var sliceTrimConstraintLayout: SliceTrimConstraintLayout
    private var frameLoaderConfig: BitmapCache? = null

    /**
     * Maps each trim-layout action to player calls. onCancel and onConfirm both stop auto-scroll
     * and pause the player before finishing.
     */
    private val trimListener: SliceTrimConstraintLayout.ActionListener by lazy {
        object : SliceTrimConstraintLayout.ActionListener {

            override fun onSliceLoaded(videoSlice: VideoSlice?, isSticker: Boolean) {
                previewSlice(videoSlice, delayed = true, needAutoPlay = true)
            }

            override fun onCancel(currentIndex: Int) {
                sliceTrimConstraintLayout.stopAutoScroll()
                binding.videoView.pauseVideo()
                finish()
            }

            override fun onCursorMoved(timeUs: Long) {
                // timeUs is passed to the player unchanged, while onSliceProgress scales player
                // milliseconds up by 1000 for the cursor.
                binding.videoView.seekToUs(timeUs)
            }

            override fun onSliceTouched(videoSlice: VideoSlice?) {
                binding.videoView.pauseVideo()
            }

            override fun onPlayToggle() {
                if (binding.videoView.isPlaying()) {
                    binding.videoView.pauseVideo()
                } else {
                    binding.videoView.play()
                }
            }

            override fun onTrimEnd(videoSlice: VideoSlice?, sliceRange: TimeRange?) {
                updateSliceRange(videoSlice, sliceRange)
            }

            /**
             * The result is built from videoSlices, whose ranges already carry every edit that
             * onTrimEnd and onTrimChanged applied through updateSliceRange.
             */
            override fun onConfirm(
                videoSliceTimeRanges: SparseArray<TimeRange>?,
                currentIndex: Int
            ) {
                sliceTrimConstraintLayout.stopAutoScroll()
                binding.videoView.pauseVideo()
                val intent = Intent().apply {
                    putExtra("extra_target_video_slices", videoSlices)
                }
                setResultWithIntent(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onTrimChanged(trimmingVideoSlice: VideoSlice?, timeRange: TimeRange?) {
                if (binding.videoView.isPlaying()) {
                    binding.videoView.pauseVideo()
                }
                updateSliceRange(trimmingVideoSlice, timeRange)
            }
        }
    }

    /**
     * Returns null instead of throwing when the index is outside videoSlices, for example index 3
     * with two slices. showSlice then receives null.
     */
    private fun getCurrentSlice(): VideoSlice? {
        return try {
            videoSlices[currentSliceIndex]
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    private fun readIntentData() {
        // Slices from the list extra come first, and the single-slice extra, if present, is
        // appended after them.
        intent.getParcelableArrayListExtra<VideoSlice>("extra_video_slices")
            ?.let { videoSlices.addAll(it)

            }
        intent.getParcelableExtra<VideoSlice>("extra_video_slice")
            ?.let{
                videoSliceStart = intent.getLongExtra("extra_video_slice_start",0)
                videoSliceDuration = intent.getLongExtra("extra_video_slice_duration",0)
                // A fixed window of videoSliceDuration ms is applied to the slice before it is
                // added. The end is the new start plus that duration.
                if (videoSliceDuration != 0L)
                    // For example, start 2_000 and duration 5_000 give setRange(2_000_000,
                    // 7_000_000). With duration 0, the slice keeps its own range.
                    it.setRange(videoSliceStart * 1000,videoSliceStart * 1000 + videoSliceDuration * 1000)
                videoSlices.add(it)
            }
        currentSliceIndex = intent.getIntExtra("extra_video_slice_index",0)

        // Read again here so that setupTrimView sees the duration even when the single-slice extra
        // was absent.
        videoSliceDuration = intent.getLongExtra("extra_video_slice_duration",0)
        // With nothing to trim, the activity closes before the cache, the decoder or the views are
        // set up, so sliceTrimConstraintLayout is never assigned on this path.
        if (videoSlices.isEmpty()) {
            finish()
            return
        }

        frameLoaderConfig = BitmapCache(
            applicationContext,
            MEMORY_QUALITY_GOOD,
            MEMORY_SIZE_GOOD,
            MEMORY_SIZE_LOW,
        )
        thumbnailLoader =
            MultipleVideoDecoder(applicationContext, VideoInfoUtils.getUniqueVideoInfos(videoSlices))
        // Thumbnails are decoded as a 60 dp square, converted to pixels, and stored through
        // frameLoaderConfig.
        val density = DeviceUtils.dpToPx(applicationContext, 60f)
        thumbnailLoader?.setSize(density, density)
        thumbnailLoader?.setCache(frameLoaderConfig)
        setupTrimView()
    }

    private fun setupTrimView() {
        // Assigns the lateinit field that trimListener and the player listener both use, so this
        // must happen before any of their callbacks fire.
        sliceTrimConstraintLayout = findViewById<SliceTrimConstraintLayout>(R.id.trimMenu).apply {
            setActionListener(trimListener)
        }
        binding.videoView.apply {
            addVideoListener(object : NoOpPlaybackListener() {
                override fun onSliceProgress(videoSlice: VideoSlice, positionMsInWhole: Long, positionMsInTrim: Long) {
                    // Progress arrives in milliseconds and is scaled to microseconds for the
                    // cursor, so 1_500 becomes 1_500_000.
                    sliceTrimConstraintLayout.setTimeUs(positionMsInWhole * 1000)
                }

                override fun onPause() {
                    // The screen stays awake only while the player is playing.
                    setKeepScreenOn(false)
                    sliceTrimConstraintLayout.setIsPlaying(false)
                }

                override fun onStart() {
                    setKeepScreenOn(true)
                    sliceTrimConstraintLayout.setIsPlaying(true)
                }

                override fun onPrepared() {
                    // On every prepare, the trim layout switches to whatever slice the player
                    // currently holds.
                    sliceTrimConstraintLayout.showSlice(binding.videoView.currentVideoSlice, true)
                }
            })
            setVideoSlices(videoSlices)
            setIsRepeatPlay(true)
            // 重置进度条到开头
            renderFrameAt(0)
        }
        sliceTrimConstraintLayout.apply {
            setVideoSlices(videoSlices)
            // Single mode applies when at most one slice was supplied.
            setIsSingleMode(videoSlices.size <= 1)
            setPreviewProvider(thumbnailLoader)
            showSlice(getCurrentSlice(), true)
        }

        // A fixed window taken from the intent cannot be trimmed any further.
        if (videoSliceDuration != 0L) {
            sliceTrimConstraintLayout.disableTrimming()
        }
    }

    // 预览片段 - 完整的视频加载和播放配置
    private fun previewSlice(videoSlice: VideoSlice?, delayed: Boolean, needAutoPlay: Boolean) {
        // A null slice leaves the player untouched. Looping is switched off while the player is
        // re-prepared and paused, then switched back on once the new slice and its play range are
        // set.
        videoSlice?.let { slice ->
            binding.videoView.apply {
                setIsRepeatPlay(false)
                prepare()
                pauseVideo()
            }

            // 设置预览容器比例
            val exportRatio = slice.contentWidth / slice.contentHeight
            // When delayed is true, the ratio is applied 50 ms later through the container's
            // message queue.
            applyPreviewRatio(exportRatio.toFloat(), delayed)

            binding.videoView.apply {
                setIsRepeatPlay(true)
                // The play range runs from 0 to the slice's speed-adjusted duration.
                setPlayRange(0, slice.durationUsWithSpeed)
                setVideoSlice(slice, false)
            }

            if (needAutoPlay) {
                // Autoplay starts 600 ms after the reload and is posted on the player view.
                binding.videoView.postDelayed({ startPlaybackDelayed() }, 600)
            }
        }
    }

    // 延迟启动播放
    private fun startPlaybackDelayed() {
        binding.videoView.play()
    }

    /**
     * A null slice does nothing. A null range keeps the slice's current range but still rewinds
     * the cursor and restarts looping playback. Because the range is set on the shared VideoSlice,
     * onConfirm returns the edited range.
     */
    private fun updateSliceRange(videoSlice: VideoSlice?, sliceRange: TimeRange?) {
        videoSlice?.let { slice ->
            sliceTrimConstraintLayout.resetCursor()
            sliceRange?.let { slice.setRange(it.begin(), it.end()) }
            binding.videoView.apply {
                setPlayRange(0, slice.durationUsWithSpeed)
                setVideoSlice(slice, false)
                setIsRepeatPlay(true)
                play()
            }
        }
    }

    // 应用预览比例 - 计算容器尺寸并更新布局
    private fun applyPreviewRatio(exportRatio: Float, delayed: Boolean) {
        // The container counts as laid out only when both its width and height are above zero.
        // Otherwise the update waits for one post to the container's queue.
        if (delayed) {
            // 延迟处理版本
            binding.videoContainer.postDelayed({ applyRatioDelayed(exportRatio) }, 50)
        } else {
            // 立即处理版本
            val containerWidth = binding.videoContainer.width
            val containerHeight = binding.videoContainer.height

            if (containerWidth > 0 && containerHeight > 0) {
                binding.videoView.updateRatio(
                    exportRatio,
                    containerWidth,
                    containerHeight
                )
            } else {
                // 延迟处理未完成布局的情况
                binding.videoContainer.post { applyRatioRetry(exportRatio) }
            }
        }
    }

    // 延迟应用比例
    private fun applyRatioDelayed(exportRatio: Float) {
        // Runs 50 ms after previewSlice. If the container is still unmeasured, it falls back to a
        // single further post.
        val containerWidth = binding.videoContainer.width
        val containerHeight = binding.videoContainer.height

        if (containerWidth > 0 && containerHeight > 0) {
            binding.videoView.updateRatio(
                exportRatio,
                containerWidth,
                containerHeight
            )
        } else {
            // 再次尝试延迟处理
            binding.videoContainer.post { applyRatioRetry(exportRatio) }
        }
    }


    // 重试应用比例
    private fun applyRatioRetry(exportRatio: Float) {
        // A posted retry can still run after onDestroy has released the player, so it stops here
        // in that case.
        if (isDestroyed) {
            return
        }

        // This last attempt applies whatever size the container has, even zero, and no further
        // retry is scheduled.
        binding.videoView.updateRatio(
            exportRatio,
            binding.videoContainer.width,
            binding.videoContainer.height
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate returns, because setupTrimView reaches binding and
        // findViewById.
        readIntentData()
    }

    override fun onDestroy() {
        // The player and the decoder are released before super.onDestroy. The safe call covers a
        // thumbnailLoader that readIntentData never created.
        binding.videoView.release()
        thumbnailLoader?.release()
        super.onDestroy()
    }


    override fun onStop() {
        super.onStop()
        // Every stop makes the same prepare call that previewSlice makes before it reloads a
        // slice.
        binding.videoView.prepare()
    }

    /**
     * The three constants are passed in this order as the last three BitmapCache arguments in
     * readIntentData.
     */
    companion object {

        // Memory policy constants - 内存策略常量
        private const val MEMORY_QUALITY_GOOD = 10_000_000
        private const val MEMORY_SIZE_GOOD = 2_000_000
        private const val MEMORY_SIZE_LOW = 1_000_000
    }

}
