/*
 * Wraps a GL video surface, a trailer cover, a missing-material overlay, a filter label and a mask
 * view in one FrameLayout, and hands almost every playback, draft and rendering call straight to
 * the GL view. Events flow back through one listener registered at construction. It keeps the
 * mask's clock in step with seeks, and on each slice change it toggles the missing-material
 * overlay and the trailer cover. The hasEnding flag is shared between setDraft, setHasEnding and
 * that listener. updateRatioAndSize resizes this view so content of a given width/height ratio
 * fits inside a bounding box.
 */
package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import anim.MatrixAnimation
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.videogenerator.videocanvas.drawable.NewTrailerDrawable
import com.fendevan.videogenerator.widget.PlayerMaskView
import com.fendevan.videoplayer.widget.PlayerCoverView
import com.fendevan.videoplayer.widget.SliceController
import premium.PremiumService
import router.Router2
import app.video.util.SliceTransitionHelper
import kotlin.math.roundToInt

class EditorVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SliceTransitionHelper.TransitionTarget {

    /**
     * Target of nearly all delegation below; assigned in initViews during construction, so it is
     * set before any public method can run.
     */
    private lateinit var glVideoView: GLVideoView
    private lateinit var playerCoverView: PlayerCoverView
    private lateinit var vgMissingMaterial: ViewGroup
    private lateinit var tvFilterName: TextView
    private lateinit var playerMaskView: PlayerMaskView

    // 控制是否显示视频结尾
    private var hasEnding: Boolean = true

    /**
     * Last ratio applied by updateRatioAndSize; it starts at 0, so the first call with any nonzero
     * ratio resizes even when compareOriginRatio is true.
     */
    var contentWidthHeightRatio = 0f

    var onClickReplaceMissingButtonListener: OnClickReplaceMissingButtonListener?
        get() = null
        set(value) {}

    /**
     * Order matters: initViews must assign the lateinit views before setupVideoListener registers
     * a listener that reads them. hasEnding is declared above this block, so it already holds true
     * here.
     */
    init {
        initViews()
        initPlaceholder()
        setupVideoListener()
    }

    private fun initPlaceholder() {
    }

    private fun setupVideoListener() {
        // Extends NoOpPlaybackListener, so only the seek and slice-change callbacks add behaviour.
        val videoListener = object : NoOpPlaybackListener() {
            override fun onSeek(timeMs: Long, fromUser: Boolean) {
                super.onSeek(timeMs, fromUser)
                // The event reports milliseconds while the mask view takes microseconds, e.g. 1500
                // ms becomes 1,500,000 µs.
                playerMaskView.timeUs = timeMs * 1000
            }

            override fun onSliceChanged(videoSlice: VideoSlice) {
                // View.post queues these view changes on the UI thread's message queue, whatever
                // thread reports the slice change.
                post {
                    vgMissingMaterial.visibility = if (videoSlice.isMissingMaterial) View.VISIBLE else View.GONE
                    // The trailer cover shows only for slices of type 3, and only while hasEnding
                    // is true.
                    playerCoverView.setShowTrailer(hasEnding && videoSlice.type == 3)
                }
            }
        }
        glVideoView.addVideoListener(videoListener)
    }

    private fun initViews() {
        // Passing this as root attaches the inflated children to this FrameLayout, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_editor_video, this)
        glVideoView = findViewById(R.id.glVideoView)
        playerCoverView = findViewById(R.id.playerCoverView)
        tvFilterName = findViewById(R.id.tvFilterName)
        vgMissingMaterial = findViewById(R.id.vgMissingMaterial)
        vgMissingMaterial.setOnClickListener { this::class.java }
        playerMaskView = findViewById(R.id.playerMaskView)
        // Premium state is read once from the service at construction; later changes must come
        // through setPremium.
        setPremium(Router2.getService(PremiumService::class.java).get().isPremium)
    }

    fun removeVideoListener(videoListener: PlayerControl.PlayerEvents) {
        glVideoView.removeVideoListener(videoListener)
    }

    fun pausePlayback() {
        glVideoView.refreshFrame()
    }

    fun resumePlayback() {
        glVideoView.startRendering()
    }

    fun requestRender() {
        glVideoView.requestRender()
    }

    fun seekTo(progress: Long, hardSeek: Boolean = true) {
        glVideoView.seekTo(progress, hardSeek)
    }

    fun seekToUs(offset: Long) {
        glVideoView.seekRelative(offset)
    }

    /**
     * Compares against the stored ratio, so repeating the same ratio does nothing and returns
     * false.
     */
    fun updateRatio(
        ratio: Float,
        maxWidth: Int,
        maxHeight: Int
    ): Boolean = updateRatioAndSize(ratio, maxWidth, maxHeight, true)

    fun updateRatioAndSize(
        ratio: Float,
        maxWidth: Int,
        maxHeight: Int,
        compareOriginRatio: Boolean
    ): Boolean {
        // Fits by width first, then clamps by height. Example with maxWidth 1080 and maxHeight
        // 1200: ratio 0.5625 gives height 1920, which is above 1200, so height becomes 1200 and
        // width round(675) = 675. Ratio 1.7778 gives height 607.5, which rounds to 608 and fits.
        if (contentWidthHeightRatio != ratio || !compareOriginRatio) {
            contentWidthHeightRatio = ratio
            // Needs existing layout params, so call this only after the view has been given them,
            // for example after it has been added to a parent.
            val layoutParams = this.layoutParams
            layoutParams.width = maxWidth
            val height = maxWidth / ratio
            // 0/0f is NaN. In that case the previous height in layoutParams is kept and still
            // checked against maxHeight. A zero ratio with nonzero width gives Infinity instead,
            // which rounds to Int.MAX_VALUE and is then clamped.
            if (!height.isNaN()) layoutParams.height = height.roundToInt()
            if (layoutParams.height > maxHeight) {
                // height超出，调整height为最大值，width为相应比例值
                layoutParams.height = maxHeight
                layoutParams.width = (maxHeight * ratio).roundToInt()
            }
            // Makes the parent re-measure with the new params; true tells the caller the size
            // changed.
            requestLayout()
            return true
        }
        return false
    }

    fun setPlayRange(startUs: Long, endUs: Long) {
        glVideoView.setTrimRange(startUs, endUs)
    }

    fun play() {
        glVideoView.startVideo()
    }

    fun prepare() {
        glVideoView.stopVideo()
    }

    fun release() {
        glVideoView.resetPlayer()
    }

    fun setDraft(draft: Draft) {
        glVideoView.setDraft(draft)
        // Takes hasEnding from the draft, so the trailer rule in the slice listener follows the
        // draft's trailer flag.
        setHasEnding(draft.hasTrailer())
    }

    /**
     * These properties query the GL view on every access; nothing is cached here.
     */
    val bitmap get() = glVideoView.getBitmap()

    val playerSize get() = glVideoView.getPlayerSize()

    /**
     * The trailer drawable used when generating output comes from the cover view, not from the GL
     * view.
     */
    val trailerDrawableForGenerating: VideoSubtitleDrawable? get() = playerCoverView.trailerDrawableForGenerating

    val durationUs get() = glVideoView.getDurationUs()
    val positionUs get() = glVideoView.getPositionUs()
    val state get() = glVideoView.getState()

    /**
     * Together with setDrawTransition, this lets SliceTransitionHelper draw slice transitions
     * through the mask view.
     */
    override fun getTransitionDrawable() = playerMaskView.getTransitionDrawable()

    var volume: Float
        get() = glVideoView.getVolume()
        set(value) {
            glVideoView.setVolume(value)
        }

    fun setVideoController(videoController: SliceController) {
        glVideoView.setVideoController(videoController)
    }

    fun addVideoListener(videoListener: PlayerControl.PlayerEvents) {
        glVideoView.addVideoListener(videoListener)
    }

    fun setSubtitles(subtitles: List<VideoTextureItem>?) {
        // Null becomes an empty list, so the GL view always receives a list; setStickerItems does
        // the same.
        glVideoView.setSubtitles(subtitles ?: arrayListOf())
    }

    fun setVideoDrawable(data: BaseVideoTextureVideoDrawable) {
        glVideoView.notifyDrawableUpdated(data)
    }

    fun setVideoSlice(videoSlice: VideoSlice, seekToSliceStart: Boolean) {
        glVideoView.setVideoSlice(videoSlice, seekToSliceStart)
    }

    fun updateVideoSlice(videoSlice: VideoSlice, seekToSliceStart: Boolean, forceRefresh: Boolean) {
        glVideoView.loadVideoSlice(videoSlice, seekToSliceStart, forceRefresh)
    }

    fun renderFrameAt(timeUs: Long) {
        glVideoView.seekTo(timeUs, true)
    }

    fun isPlaying(): Boolean {
        return glVideoView.isPlaying()
    }

    fun isPrepared(): Boolean {
        return glVideoView.isPrepared()
    }

    fun isCompleted(): Boolean {
        return glVideoView.hasVideoSlice()
    }

    fun pauseVideo() {
        glVideoView.pausePlayback()
    }

    /**
     * A text input panel opened over the player (a plain subtitle or a text template): playback
     * stops so the frame being edited holds still.
     */
    fun onSubtitleInputShown() {
        pauseVideo()
    }

    fun onTemplateInputShown() {
        pauseVideo()
    }

    /**
     * The text input panel closed: the frame is drawn again with the edited text.
     */
    fun onSubtitleInputHidden() {
        requestRender()
    }

    fun pauseAt(timeUs: Long) {
        // Pauses first and then hard-seeks, so the frame shown while paused is the one at timeUs.
        glVideoView.pausePlayback().also { glVideoView.seekTo(timeUs, true) }
    }

    fun playFrom(timeUs: Long) {
        playFrom(timeUs, true)
    }

    fun playFrom(timeUs: Long, seekFirst: Boolean) {
        // With seekFirst false, playback resumes from the current position instead of jumping to
        // timeUs.
        if (seekFirst) glVideoView.seekTo(timeUs, true).also { glVideoView.startVideo() } else glVideoView.startVideo()
    }

    fun resumeVideo() {
        glVideoView.startVideo()
    }

    fun restartVideo() {
        // Hard seek to zero before starting, so playback begins from the very start.
        glVideoView.seekTo(0L, true).also { glVideoView.startVideo() }
    }

    fun destroy() {
        glVideoView.setPlayingState(true, false)
    }

    fun refresh(force: Boolean) {
        refresh(force, true)
    }

    fun refresh(force: Boolean, notify: Boolean) {
        // force picks a full rendering reset; otherwise only the current render is refreshed.
        if (force) glVideoView.resetRendering() else glVideoView.refreshRender()
    }

    fun setAudioInfos(audioInfos: List<AudioInfo>?) {
        glVideoView.setAudioInfos(audioInfos)
    }

    fun setPremium(premium: Boolean) {
        glVideoView.setPremium(premium)
    }

    fun setSwipeChangeFilterEnabled(enabled: Boolean) {
    }

    val currentVideoSlice get() = glVideoView.getCurrentVideoSlice()

    fun setAutoLayoutContainerComponents(autoLayoutContainerComponents: MutableList<AutoLayoutContainerComponent>?) {
        glVideoView.setAutoLayoutContainerComponents(autoLayoutContainerComponents)
    }

    fun setGridLayoutComponents(gridLayoutComponents: List<GridLayoutComponent>) {
        glVideoView.setGridLayoutComponents(gridLayoutComponents)
    }

    /**
     * Turning the ending off hides the trailer at once. Turning it on shows nothing until the next
     * slice-change event brings a type 3 slice.
     */
    fun setHasEnding(hasEnding: Boolean) {
        this.hasEnding = hasEnding
        if (!hasEnding) playerCoverView.setShowTrailer(false)
    }

    fun setRestartWhenPlayCompleted(restart: Boolean) {
        glVideoView.setRestartWhenPlayCompleted(restart)
    }

    fun setTransParentBgWithImageInPreview(transParentBg: Boolean) {
        glVideoView.setTransParentBgWithImageInPreview(transParentBg)
    }

    fun setUserNicknameForTrailer(currentUserNickname: String) {
        // The drawable starts at 0 and lasts Long.MAX_VALUE µs, so its time window covers every
        // playback position.
        val drawable = NewTrailerDrawable(currentUserNickname)
        drawable.startTimeUs = 0L
        drawable.durationUs = Long.MAX_VALUE
        playerCoverView.setTrailerDrawable(drawable)
    }

    fun setInterruptPlay(interruptPlay: Boolean) {
        glVideoView.setInterruptPlay(interruptPlay)
    }

    fun getViewRatio(): Float {
        return glVideoView.getViewRatio()
    }

    fun setVideoViewTransform(transform: Matrix) {
        // A zero-length animation with fillAfter finishes at once and keeps its end state, so the
        // matrix is applied immediately and stays on the whole view.
        val animation = MatrixAnimation(transform).apply {
            duration = 0L
            fillAfter = true
        }
        startAnimation(animation)
    }

    fun setSliceTransition(transition: SliceTransition?) {
        glVideoView.setSliceTransition(transition)
    }

    fun setAudioIsPreviewState(audioIsPreviewState: Boolean) {
        glVideoView.setAudioIsPreviewState(audioIsPreviewState)
    }

    fun setAudioPreviewVolume(audioPreviewVolume: Float) {
        glVideoView.setAudioPreviewVolume(audioPreviewVolume)
    }

    fun setClearColorTransParent(clearColorTransParent: Boolean) {
        glVideoView.setClearColorTransParent(clearColorTransParent)
    }

    fun setDrawMaskDrawable(drawMaskDrawable: Boolean) {
        // Controls only the mask view's own drawing; the GL view is not told.
        playerMaskView.drawMaskDrawable = drawMaskDrawable
    }

    override fun setDrawTransition(drawTransition: Boolean) {
        playerMaskView.setDrawTransition(drawTransition)
    }

    fun setFilterByVideoSlice(videoSlice: VideoSlice) {
        glVideoView.setFilterByVideoSlice(videoSlice)
    }

    fun setImagePreloadListener(imagePreloadListener: PlayerControl.Action2?) {
        glVideoView.setImagePreloadListener(imagePreloadListener)
    }

    fun setIsRepeatPlay(isRepeatPlay: Boolean) {
        glVideoView.setIsRepeatPlay(isRepeatPlay)
    }

    fun setLayerOrder(layersOrder: ArrayList<String>?) {
        glVideoView.setLayerOrder(layersOrder)
    }

    fun setMaxTrackCount(maxTrackCount: Int) {
        glVideoView.setMaxTrackCount(maxTrackCount)
    }

    fun setMuteStickerTracks(muteStickerTracks: Boolean) {
        glVideoView.setMuteStickerTracks(muteStickerTracks)
    }

    fun setMuteMainTracks(muteMainTracks: Boolean) {
        glVideoView.setMuteMainTracks(muteMainTracks)
    }

    fun setStickerItems(stickerItems: List<StickerItem>?) {
        glVideoView.setStickerItems(stickerItems ?: arrayListOf())
    }

    fun setOneRenderCompleteListener(oneRenderCompleteListener: (() -> Unit)?) {
        glVideoView.setOneRenderCompleteListener(oneRenderCompleteListener)
    }

    fun setParamByVideoSlice(videoSlice: VideoSlice) {
        glVideoView.setParamByVideoSlice(videoSlice)
    }

    fun setSeekEnabled(seekEnabled: Boolean) {
        glVideoView.setSeekEnabled(seekEnabled)
    }

    fun setVideoSlices(videoSlices: List<VideoSlice>) {
        glVideoView.setVideoSlices(videoSlices)
    }

    fun setZoomTimeMs(timeMs: Long) {
        glVideoView.setZoomTimeMs(timeMs)
    }

    fun setZoomType(type: Byte) {
        glVideoView.setZoomType(type)
    }

    interface OnClickReplaceMissingButtonListener
}
