/*
 * Wraps the player in a GLSurfaceView that draws only on request, and passes player events on to
 * the attached slice controllers. The player is given the view's queueEvent as its way to run work
 * on the GL thread. Its draw listener calls requestRender, so each draw request from the player
 * becomes a render pass. Most public methods forward to the player. Seek, start, stop and pause
 * also update each registered SliceController, and controller gestures come back as player calls
 * with milliseconds turned into microseconds.
 */
package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Size
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.videoplayer.widget.SliceController
import com.fendevan.vlog.base.ConcurrentSet

class GLVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    GLSurfaceView(context, attrs) {

    /**
     * The player runs its queued renderer setup and release through queueEvent, which executes on
     * the GL thread.
     */
    private val player: GLVideoPlayer = GLVideoPlayer(
        context.applicationContext,
        ::queueEvent
    )
    private val videoControllers = ConcurrentSet<SliceController>()

    init {
        player.setRenderEnabled(true)
        // The client version has to be set before setRenderer, and the render mode can only be set
        // after it, so these three lines stay in this order.
        setEGLContextClientVersion(2)
        setRenderer(player)
        // With this mode, a frame is drawn only when requestRender is called. Every method that
        // changes what is shown must therefore request a render, directly or through the player's
        // draw listener.
        renderMode = RENDERMODE_WHEN_DIRTY
        player.setDrawListener(object : PlayerControl.OnDrawListener {
            override fun onDraw() {
                requestRender()
            }
        })
        // Added before any caller's listener, so it is the player's first listener and the one
        // getPlaybackListener hands to the slice renderer.
        player.addListener(object : NoOpPlaybackListener() {
            // The player posts its seek event to the main thread, so controllers get the time
            // again shortly after seekTo has already set it.
            override fun onSeek(timeUs: Long, accurate: Boolean) {
                videoControllers.forEachItem {
                    setControllerTime(timeUs, it)
                }
            }

            override fun onBuffering(buffering: Boolean, sliceDurationUs: Long) {
                videoControllers.forEachItem(SliceController::onStop)
            }

            override fun onError(error: Throwable) {
                videoControllers.forEachItem(SliceController::onStop)
            }

            override fun onPause() {
                videoControllers.forEachItem(SliceController::onPause)
            }
        })
    }

    fun getPlayerSize(): Size {
        return player.getOutputSize()
    }

    /**
     * Before the surface is sized, the output is 0x0 and this returns NaN. A zero height with a
     * non-zero width gives Infinity.
     */
    fun getViewRatio(): Float =
        player.getOutputSize().let { it.width.toFloat() / it.height }

    fun getBitmap(): Bitmap? {
        return null
    }

    fun refreshFrame() {
        player.setRefreshing(true)
        requestRender()
    }

    fun setSeekEnabled(value: Boolean) {
        player.setSeekEnabled(value)
    }

    fun getSeekEnabled(): Boolean {
        return player.getSeekEnabled()
    }

    fun getState() = player.getState()

    fun startRendering() {
        player.setRenderingActive(true)
        player.setRefreshing(true)
        requestRender()
    }

    fun seekTo(timeUs: Long, immediate: Boolean) {
        player.seek(timeUs, immediate)
        videoControllers.forEachItem {
            setControllerTime(timeUs, it)
        }
    }

    /**
     * Only works in single-slice mode. The target is the offset plus the position minus the
     * slice's begin. For example, an offset of 500000, a position of 3000000 and a begin of
     * 1000000 seek to 2500000.
     */
    fun seekRelative(offsetUs: Long) {
        if (!player.isActive()) {
            return
        }

        val sliceOffset = player.getSlice()?.begin ?: 0L
        player.seek(offsetUs + player.getPlaybackPositionUs() - sliceOffset, true)
    }

    fun setTrimRange(trimInUs: Long, trimOutUs: Long) {
        player.setTrimRange(trimInUs, trimOutUs)
    }

    /**
     * play may first move the position back into the trim range. After that, the controllers are
     * started.
     */
    fun startVideo() {
        player.play()
        videoControllers.forEachItem(::startController)
    }

    /**
     * The single and current slices are cleared as well, so hasVideoSlice then turns false and
     * seekRelative does nothing.
     */
    fun stopVideo() {
        player.stopAndClear()
        videoControllers.forEachItem(::stopController)
    }

    /**
     * Playback flags are cleared without an event and without notifying the controllers.
     */
    fun resetPlayer() {
        player.stop()
    }

    fun setDraft(draft: Draft) {
        player.setDraft(draft)
        requestRender()
    }

    /**
     * The listener is added to the controller before the controller is registered here. Dragging
     * seeks without waiting for the frame, and only the seek end waits. Both turn milliseconds
     * into microseconds, so 1500 ms becomes 1500000.
     */
    fun setVideoController(videoController: SliceController) {
        videoController.addListener(object : SliceController.SliceListener {
            override fun onPlayClicked() {
                startVideo()
            }

            override fun onSeekTo(timeMs: Long) {
                player.seek(timeMs * 1000L, false)
            }

            override fun onPauseClicked() {
                pausePlayback()
            }

            override fun onSliceSelected(index: Int) {
                player.selectTrack(index)
            }

            override fun onSeekEnd(timeMs: Long) {
                player.seek(timeMs * 1000L, true)
            }

            override fun onSeekStart(timeMs: Long) {
                pausePlayback()
            }
        })
        videoControllers.add(videoController)
    }

    fun addVideoListener(videoListener: PlayerControl.PlayerEvents) {
        player.addListener(videoListener)
    }

    fun setZoomType(zoomType: Byte) {
        player.setZoomType(zoomType)
    }

    fun setOneRenderCompleteListener(onComplete: (() -> Unit)?) {
        player.setOneRenderCompleteListener(onComplete)
        requestRender()
    }

    fun setMuteStickerTracks(value: Boolean) {
        player.setMuteStickerTracks(value)
    }

    fun setSliceTransition(sliceTransition: SliceTransition?) {
        player.setSliceTransition(sliceTransition)
    }

    fun setMuteMainTracks(value: Boolean) {
        player.setMuteMainTracks(value)
    }

    fun setFilterByVideoSlice(videoSlice: VideoSlice) {
    }

    fun setTransParentBgWithImageInPreview(transParentBgWithImageInPreview: Boolean) {
        player.setTransParentBgWithImageInPreview(transParentBgWithImageInPreview)
    }

    fun setImagePreloadListener(imagePreloadListener: PlayerControl.Action2?) {
        player.setImagePreloadListener(imagePreloadListener)
    }

    fun setIsRepeatPlay(isRepeatPlay: Boolean) {
        player.setIsRepeatPlay(isRepeatPlay)
    }

    fun setClearColorTransParent(clearColorTransParent: Boolean) {
        player.setClearColorTransParent(clearColorTransParent)
    }

    fun setMaxTrackCount(trackCount: Int) {
        player.setMaxTrackCount(trackCount)
    }

    fun setParamByVideoSlice(videoSlice: VideoSlice) {
        player.seekToSlice(videoSlice)
        requestRender()
    }

    fun setLayerOrder(layerOrder: ArrayList<String>?) {
        player.setLayerOrder(layerOrder)
        requestRender()
    }

    fun getPositionUs(): Long {
        return player.getPositionUs()
    }

    fun getDurationUs(): Long {
        return player.getDurationUs()
    }

    fun setVideoSlices(videoSlices: List<VideoSlice>) {
        player.setVideoSlices(videoSlices)
    }

    /**
     * In single-slice mode this is the slice under the position, or the single slice when none is.
     * Otherwise it is the first slice of the timeline.
     */
    fun getCurrentVideoSlice(): VideoSlice? {
        return if (player.isActive()) {
            player.getCurrentSlice()
        } else {
            player.getMainSlice()
        }
    }

    fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    fun setAudioVolume(value: Float) {

    }

    /**
     * Reads the first slice's volume rather than the value given to setVolume, and gives 1 when
     * there are no slices.
     */
    fun getVolume(): Float {
        return player.getMainSlice()?.volume ?: 1f
    }

    fun setZoomTimeMs(timeMs: Long) {

    }

    fun setInterruptPlay(isInterrupt: Boolean) {

    }

    fun setPremium(isPremium: Boolean) {
        player.setPremium(isPremium)
    }

    fun setAutoLayoutContainerComponents(autoLayoutContainerComponents: List<AutoLayoutContainerComponent>?) {
        player.setAutoLayoutContainers(autoLayoutContainerComponents)
    }

    fun setGridLayoutComponents(gridLayoutComponents: List<GridLayoutComponent>) {
        player.setGridLayoutComponents(gridLayoutComponents)
    }

    /**
     * Only the slice is kept by the player, and the flag is not. Afterwards hasVideoSlice is true.
     */
    fun setVideoSlice(videoSlice: VideoSlice, waitForSurface: Boolean) {
        player.enterSingleSlicePlayingMode(videoSlice, waitForSurface)
    }

    fun setRestartWhenPlayCompleted(value: Boolean) {
        player.setRestartWhenPlayCompleted(value)
    }

    /**
     * Moves the position only: there is no seek event, no sticker time update and no render
     * request.
     */
    fun setStartTimeUs(timeUs: Long) {
        player.resetPosition(timeUs)
    }

    fun loadVideoSlice(videoSlice: VideoSlice, waitForSurface: Boolean, isPreview: Boolean) {
        player.enterSingleSlicePlayingMode(videoSlice, waitForSurface, isPreview)
    }

    /**
     * Requests a render after the drawable is told, because the view draws only on request.
     */
    fun notifyDrawableUpdated(data: BaseVideoTextureVideoDrawable) {
        data.notifyContentUpdated()
        requestRender()
    }

    fun isPlaying() = player.isPlaying()

    /**
     * True once play has run, until stop or stopVideo, since pause leaves paused set.
     */
    fun isPrepared() = player.isPlaying() || player.isPaused()

    fun hasVideoSlice() = player.isActive()

    fun pausePlayback() {
        player.pause()
        videoControllers.forEachItem(::pauseController)
    }

    fun setAudioIsPreviewState(isPreviewState: Boolean) {
        player.setAudioIsPreviewState(isPreviewState)
    }

    fun setAudioPreviewVolume(volumePreview: Float) {
        player.setAudioPreviewVolume(volumePreview)
    }

    fun setPositionUs(timeUs: Long) {
        player.setPositionUs(timeUs)
    }

    fun seekInternal(timeUs: Long, seekSmooth: Boolean) {
        player.seekTo(timeUs, seekSmooth)
    }

    fun stopRendering() {
        player.stopRender()
    }

    fun resetRendering() {
        player.resetMainRenderer()
        player.resetStickerRenderers()
        player.refreshRenderers()
        player.resetPreviewCache()
        requestRender()
    }

    fun refreshRender() {
        player.refreshRenderers()
        requestRender()
    }

    /**
     * A pause is applied at once. The release is queued on the GL thread, and it resets the
     * prepare state, so onPrepared is reported again only after onSurfaceCreated runs once more.
     */
    fun setPlayingState(paused: Boolean, awbSwitch: Boolean) {
        player.applyPlayingState(paused, awbSwitch)
        if (paused) {
            queueEvent { player.release() }
        }
    }

    companion object {
        /**
         * Integer division truncates, so 1999 microseconds become 1 ms.
         */
        private fun setControllerTime(timeUs: Long, controller: SliceController) {
            controller.setCurrentTimeMs(timeUs / 1000L)
        }

        private fun startController(controller: SliceController) {
            controller.onStart()
        }

        private fun stopController(controller: SliceController) {
            controller.onStop()
        }

        private fun pauseController(controller: SliceController) {
            controller.onPause()
        }
    }

    fun removeVideoListener(videoListener: PlayerControl.PlayerEvents) {
        player.removeListener(videoListener)
    }

    fun setAudioInfos(audioInfoMutableList: List<AudioInfo>?) {
        player.setAudioInfos(audioInfoMutableList)
    }

    fun setSubtitles(subtitles: List<VideoTextureItem>) {
        player.setSubtitleItems(subtitles)
    }

    fun setStickerItems(stickerItems: List<StickerItem>) {
        player.setStickerItems(stickerItems)
    }
}
