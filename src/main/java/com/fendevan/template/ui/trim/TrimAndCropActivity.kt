/*
 * Lets the user step through a list of video slices passed in the launching intent, shifting each
 * slice's time window by scrolling a frame strip and adjusting its crop in a crop texture view,
 * then returns the same list with the changes. onCreate builds a thumbnail decoder and cache,
 * wires the buttons and the frame strip, then calls showSlice. showSlice is the hub: it binds the
 * chosen slice to the decor view, the frame strip and the crop view, and starts looping playback
 * over the slice's begin..end. The scroll listener moves begin and end by the scrolled distance
 * while scrolling and reapplies the playback range when scrolling stops. Each slice's crop rect is
 * copied into its cropRectF when the user moves to another slice or confirms.
 */
package com.fendevan.template.ui.trim

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media2.VideoInfoUtils
import app.permission.DeviceUtils
import app.template.binding.VideoTrimAndCropBinding
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.crop.CropDalnoRelTextureView
import com.fendevan.template.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import app.timeline.preview.BitmapCache
import video.decode.MultipleVideoDecoder
import kotlin.math.max
import kotlin.math.min

class TrimAndCropActivity : BaseMvRxViewBindingActivity<VideoTrimAndCropBinding>() {
    /**
     * Read lazily from the intent and nullable, so later code uses ?. and falls back to size 0 or
     * -1 when the extra is absent.
     */
    private val videoSlices by lazy {
        intent.getParcelableArrayListExtra<VideoSlice>(EXTRA_VIDEO_SLICES)
    }
    /**
     * One target ratio per slice index; it is read with getOrNull, so a list shorter than the
     * slice list gives a null ratio.
     */
    private val videoRatios by lazy {
        intent.getSerializableExtra("EXTRA_VIDEO_RATIONS") as ArrayList<Float>
    }
    private lateinit var previewCache: BitmapCache//作为preview的cache
    private lateinit var videoExtractor: MultipleVideoDecoder
    /**
     * Stays -1 until onCreate reads the index extra, which defaults to 0.
     */
    private var sliceIndex = -1
    /**
     * Null when sliceIndex is out of range; the scroll and playhead code then does nothing for the
     * slice.
     */
    private var currentSlice: VideoSlice? = null
    private var playbackPositionUs: Long = 0 //微秒单位，由毫秒回调值*1000得到
    /**
     * Reassigned by bindSlice each time a slice is shown, so it is only usable after showSlice has
     * bound a slice.
     */
    private lateinit var cropVideoTextureView: CropDalnoRelTextureView
    companion object {
        /**
         * Launches for a result; on confirm the edited list comes back under the same
         * extra_video_slices key.
         */
        fun start(
            activity: Activity,
            videoSlices: ArrayList<VideoSlice>,
            videoRadios: ArrayList<Float>,
            sliceIndex: Int,
            reqCode: Int
        ) {
            val intent = Intent(activity, TrimAndCropActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_VIDEO_SLICES, videoSlices)
                putExtra(EXTRA_VIDEO_RATIONS, videoRadios)
                putExtra("extra_video_slice_index", sliceIndex)
            }
            activity.startActivityForResult(intent, reqCode)
        }

        private const val EXTRA_VIDEO_SLICES = "extra_video_slices"
        private const val EXTRA_VIDEO_RATIONS = "EXTRA_VIDEO_RATIONS"
    }

    override fun inflateBinding(inflater: LayoutInflater): VideoTrimAndCropBinding {
        return VideoTrimAndCropBinding.inflate(inflater)
    }

    /**
     * Left empty: the UI here is driven directly by clicks, scroll callbacks and player callbacks.
     */
    override fun renderBinding(binding: VideoTrimAndCropBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sliceIndex = intent.getIntExtra("extra_video_slice_index", 0)

        previewCache = BitmapCache(applicationContext, 12 * 1024 * 1024, 1458_000, 3000_000)
        // The decoder is built from the slices' video infos, makes 60dp square thumbnails and
        // stores them in previewCache; it must exist before setupTrimView hands it to rvFrames.
        videoExtractor = MultipleVideoDecoder(applicationContext, VideoInfoUtils.getUniqueVideoInfos(videoSlices))
        videoExtractor.setSize(60.dpToPxInt(), 60.dpToPxInt())
        videoExtractor.setCache(previewCache)

        requireBinding().ivTrimPlay.setOnClickListener(::togglePlayback)
        requireBinding().ivPreSlice.setOnClickListener(::onPreviousClick)
        requireBinding().ivNextSlice.setOnClickListener(::onNextClick)
        requireBinding().ivTrimCancel.setOnClickListener(::onCloseClick)
        requireBinding().ivTrimConfirm.setOnClickListener(::onConfirmClick)
        // setupTrimView runs before showSlice, because showSlice reads the content width that
        // updateContentBounds sets on editDecorView.
        setupTrimView()
        showSlice(sliceIndex, false)
    }

    private fun updateNavButtons(currentIndex: Int) {
        // Next is enabled only for an index from 0 to size-2. For example, with 3 slices, index 2
        // disables it, and a null list gives an upper bound of -1.
        setViewEnabledAlpha(requireBinding().ivPreSlice, currentIndex > 0)
        setViewEnabledAlpha(
            requireBinding().ivNextSlice,
            currentIndex < (videoSlices?.size ?: 0) - 1 && currentIndex >= 0
        )
        updateSliceCounter()
    }

    private fun setupTrimView() {
        // The 85dp inset on each side matches setFrameInsets below, so the decor content area
        // lines up with the strip's frames.
        requireBinding().editDecorView.updateContentBounds(
            85.dpToPxInt().toFloat(),
            (DeviceUtils.getScreenWidth(this) - 85.dpToPxInt()).toFloat()
        )
        // The edges cannot be dragged and no arrows are shown, so the window moves only by
        // scrolling the frames.
        requireBinding().editDecorView.setDragEnabled(false)
        requireBinding().editDecorView.setDisableArrows(true)
        requireBinding().rvFrames.setup(videoExtractor)
        requireBinding().rvFrames.autoScrollViewDelegate.setZones(
            60.dpToPxInt(),
            60.dpToPxInt()
        )
        requireBinding().rvFrames.setFrameInsets(85.dpToPxInt(), 85.dpToPxInt())
        requireBinding().rvFrames.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the previous scroll state so that only transitions are acted on.
            private var lastState = RecyclerView.SCROLL_STATE_IDLE

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Returns before lastState is updated, so a change seen while the decor is being
                // dragged is compared again on the next callback.
                if (lastState == newState || requireBinding().editDecorView.isDragging) return
                val slice = currentSlice
                if (slice != null) {
                    when (newState) {
                        // Once the fling or drag ends, playback loops over the new begin..end.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            applyCropRange(slice)
                            updatePlayhead()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            // Playback stops only when leaving idle; a move from DRAGGING to
                            // SETTLING does not stop it again. RecyclerView has already set the
                            // new state here, so updatePlayhead hides the cursor.
                            if (lastState == RecyclerView.SCROLL_STATE_IDLE) {
                                cropVideoTextureView.stopPlayback()
                                updatePlayhead()
                            }
                        }
                    }
                }
                lastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val slice = currentSlice ?: return
                // Scroll events that arrive while idle are ignored, such as the one from
                // scrollToTime in showSlice.
                if (requireBinding().rvFrames.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
                //从frame中scrollerd在slice有效的时间段上， dx 是像素
                val scrollUs =
                    (dx * 1000_000L / requireBinding().rvFrames.pixelPerSecond).toLong()
                val totalUs = slice.originalDurationUsForTrimmingWithoutSpeed
                // Each end is clamped to 0..totalUs separately, so a clamp at one end can shorten
                // the window.
                slice.setRange(
                    max(0L, slice.begin + scrollUs),
                    min(totalUs, slice.end + scrollUs)
                )
                // At an edge of the strip the window is pinned to that edge while keeping its
                // length end-begin. For example, begin 0.1s and end 3.1s at the start becomes
                // 0..3.0s.
                when {
                    requireBinding().rvFrames.isAtStart -> {
                        slice.setRange(0, slice.end + (0 - slice.begin))
                    }
                    requireBinding().rvFrames.isAtEnd -> {
                        slice.setRange(slice.begin + (totalUs - slice.end), totalUs)
                    }
                }
                // Seeks the preview to the new begin so the frame shown follows the scroll.
                cropVideoTextureView.seekTo(slice.begin)
            }
        })
    }

    private fun applyCropRange(slice: VideoSlice) {
        // Loops within begin..end instead of playing past the window.
        cropVideoTextureView.setIsRepeatPlay(true)
        cropVideoTextureView.setPlaybackRange(slice.begin, slice.end)
        cropVideoTextureView.resumePlayback()
    }

    private fun togglePlayback(view: View) {
        // State 10 is the state for which onStateChanged shows the pause icon, so this toggles
        // between stop and resume.
        if (cropVideoTextureView.state == 10) {
            cropVideoTextureView.stopPlayback()
        } else {
            cropVideoTextureView.resumePlayback()
        }
    }

    private fun onPreviousClick(view: View) {
        playPreviousSlice()
    }

    private fun onNextClick(view: View) {
        playNextSlice()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        // Saves the visible crop of the current slice. The other slices got theirs when the user
        // navigated away from them.
        currentSlice?.let {
            cropVideoTextureView.getNormalizedCropRect(it.cropRectF)
        }
        val result =
            Intent().apply { putExtra(EXTRA_VIDEO_SLICES, videoSlices) }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun playNextSlice() {
        requireBinding().rvFrames.stopScroll()
        // The crop is stored before switching, because bindSlice replaces the texture view.
        currentSlice?.let {
            cropVideoTextureView.getNormalizedCropRect(it.cropRectF)
        }
        // Compares against size rather than size-1.
        if (sliceIndex < (videoSlices?.size ?: -1)) showSlice(sliceIndex + 1, true)
    }

    private fun playPreviousSlice() {
        requireBinding().rvFrames.stopScroll()
        currentSlice?.let {
            cropVideoTextureView.getNormalizedCropRect(it.cropRectF)
        }
        if (sliceIndex > 0) showSlice(sliceIndex - 1, true)
    }

    private fun bindSlice(videoSlice: VideoSlice, targetRatio: Float?) {
        // Binding can give the crop view a new texture view, so it is fetched again and its
        // listener is reattached each time. The !! requires the crop view to supply one after
        // binding.
        requireBinding().cropView.bindVideoSlice(videoSlice, targetRatio)
        cropVideoTextureView = requireBinding().cropView.cropVideoTextureView!!
        cropVideoTextureView.setCropVideoSliceListener(object :
            com.fendevan.editorwidget.crop.CropDalnoRelTextureView.CropVideoSliceListener {
            override fun onPositionChanged(positionInMilliSecond: Long) {
                playbackPositionUs = positionInMilliSecond * 1000
                updatePlayhead()
            }

            override fun onStateChanged(state: Int) {
                // States 11 and 12 both show the play icon; other values leave the icon unchanged.
                when (state) {
                    10 -> {
                        requireBinding().ivTrimPlay.setImageResource(R.drawable.ic_metronome_pause)
                    }
                    11 -> {
                        requireBinding().ivTrimPlay.setImageResource(R.drawable.ic_metronome_play)
                    }
                    12 -> {
                        requireBinding().ivTrimPlay.setImageResource(R.drawable.ic_metronome_play)
                    }
                }
            }

            override fun onClick(view: View?) {
            }
        })
    }

    private fun setViewEnabledAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }

    private fun showSlice(currentIndex: Int, animated: Boolean) {
        sliceIndex = currentIndex
        // An out-of-range index gives null; the views keep the previous slice and only the nav
        // buttons and counter refresh.
        val slice = videoSlices?.getOrNull(sliceIndex)
        currentSlice = slice
        if (slice != null) {
            requireBinding().editDecorView.setItemData(slice)
            requireBinding().rvFrames.setVideoSlice(slice)
            val width = requireBinding().editDecorView.contentWidth
            val isVideoSlice = slice.isVideo
            requireBinding().ivTrimPlay.visibility =
                if (isVideoSlice) View.VISIBLE else View.INVISIBLE
            requireBinding().editDecorView.setShouldDrawDurationText(isVideoSlice)
            if (isVideoSlice) {
                // The slice's full duration fills the content width. For example, width 600 with
                // durationUs 5,000,000 gives 120 px/s; the non-video branch spreads one hour over
                // the width, giving 600/3600 ≈ 0.167 px/s.
                requireBinding().rvFrames.setPixelsPerSecond(
                    (width / (slice.durationUs / 1000_000.0)).toFloat())
            } else {
                requireBinding().rvFrames.setPixelsPerSecond((width / (60 * 60.0)).toFloat())
            }
            // Scrolls the strip to the stored begin, and this happens while idle, so onScrolled
            // does not move the range.
            requireBinding().rvFrames.scrollToTime(slice.begin)
            // bindSlice must come before applyCropRange because it assigns cropVideoTextureView.
            bindSlice(slice, videoRatios.getOrNull(sliceIndex))
            applyCropRange(slice)
            requireBinding().editDecorView.postInvalidate()
        }
        updateNavButtons(currentIndex)
    }

    private fun updatePlayhead() {
        val slice = currentSlice
        // The cursor is hidden for non-video slices and during any scroll; the final branch also
        // runs when currentSlice is null, showing the cursor without moving it.
        if (slice != null && slice.isVideo.not()) {
            requireBinding().vPlayingCursor.visibility = View.INVISIBLE
            return
        }
        if (requireBinding().rvFrames.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            requireBinding().vPlayingCursor.visibility = View.INVISIBLE
            return
        }
        requireBinding().vPlayingCursor.visibility = View.VISIBLE
        currentSlice?.let {
            val progress =
                ((playbackPositionUs - it.begin) * 1.0 / (it.durationUs)).coerceIn(0.0..1.0)
            val lp = requireBinding().vPlayingCursor.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart =
                (requireBinding().editDecorView.contentLeft + requireBinding().editDecorView.contentWidth * progress -
                    requireBinding().vPlayingCursor.width / 2).toInt()
            requireBinding().vPlayingCursor.layoutParams = lp
        }
    }

    private fun updateSliceCounter() {
        // Shown as one-based, so index 0 of 3 reads "1 / 3".
        requireBinding().tvSliceIndex.text = "${sliceIndex + 1} / ${videoSlices?.size}"
    }

    override fun onDestroy() {
        // The strip's callback and the decoder are released before super.onDestroy, and the
        // texture view after it.
        requireBinding().rvFrames.setAutoScrollCallback(null)
        videoExtractor.release()
        super.onDestroy()
        cropVideoTextureView.release()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with pausePlayback in onStop, so playback that was paused on leaving the screen
        // resumes on return.
        if (cropVideoTextureView.isPaused) {
            cropVideoTextureView.play()
        }
    }

    override fun onStop() {
        super.onStop()
        cropVideoTextureView.pausePlayback()
    }
}
