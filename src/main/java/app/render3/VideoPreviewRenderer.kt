/*
 * Previews one video slice. A VideoSliceRenderers player decodes into a SurfaceTexture bound to a
 * GL texture made in init. A FrameRenderer then draws that texture, plus a bitmap overlay from
 * SliceRenderer, into the shared ping-pong frame buffers. A source set before init is kept as a
 * PendingSource and handed to the player once the SurfaceTexture exists. Player callbacks go to
 * the render listener, while new video frames and loaded images fire the frame-available listener
 * so the caller can redraw.
 */
package app.render3

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import app.video.buffers.PingPongFrameBuffers
import app.video.media.SliceSource
import app.video.slice.SliceVideoSource
import app.video.source.EditorComponentHolder
import app.video.source.EditorRenderer
import app.video.watermark.WatermarkFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.MediaClock
import com.fendevan.videoplayer.MediaPlayer2
import com.fendevan.videoplayer.VideoSliceListener
import com.fendevan.videoplayer.VideoSliceRenderers
import com.fendevan.videoplayer.audio.MediaItemAudioPlayer
import logging.Logger

class VideoPreviewRenderer(
    private val proxyFrameBuffers: PingPongFrameBuffers,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers,
    private val watermarkRenderManager: WatermarkFilter
) : ImageLoader.Callback, ImageCache.ImageListener,
    EditorRenderer<SliceVideoSource>, MediaClock {

    /**
     * Created once and never reassigned; stop, pause and release all act on this same player.
     */
    private val player = VideoSliceRenderers(true)

    private var audioMediaSource: SliceSource<VideoSlice>? = null
    var mediaSource: SliceSource<VideoSlice>? = null
        private set

    /**
     * Guards init so it runs once; flush and release clear it so a later init rebuilds the GL
     * objects.
     */
    private var initialized = false
    private var active = false
    private var released = false
    private var muted = false

    /**
     * Null until init succeeds, so render returns -1 and renderFrameAt returns true before then.
     */
    private var frameDrawer: FrameRenderer? = null
    private val overlayRenderer = SliceRenderer()
    private var frameAvailableListener: SurfaceTexture.OnFrameAvailableListener? = null
    private var renderListener: VideoSliceListener? = null

    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set only while no SurfaceTexture exists; init consumes and clears it.
     */
    private var pendingSource: PendingSource? = null
    private var frameReady = false
    private var capturing = false
    private var sizeSet = false
    /**
     * -1 means no size has arrived yet; sizeSet marks a real size, and isBeforeStart suppresses
     * drawing until it is true.
     */
    private var viewWidth = -1
    private var viewHeight = -1
    /**
     * GL texture backing surfaceTexture; -1 until init creates it.
     */
    private var currentStickerTextureId = -1

    /**
     * Errors, readiness and frame times are forwarded; state changes and load results are ignored.
     */
    init {
        player.setListener(object : MediaPlayer2.MediaPlayerCallback<VideoSlice> {
            override fun onStateChanged(state: Int) {}
            override fun onLoaded(data: VideoSlice, success: Boolean, needRender: Boolean) {}

            override fun onError(e: Exception, data: VideoSlice?) {
                renderListener?.onError(e, data)
            }

            override fun onReady() {
                renderListener?.onReady()
            }

            override fun onFrame(data: VideoSlice, timeUs: Long, previewTimeUs: Long) {
                renderListener?.onFrame(data, timeUs, previewTimeUs)
            }
        })
    }

    /**
     * Replays the cached size and source into the new drawer, so a drawer rebuilt after flush
     * matches the current state.
     */
    private fun rebuildFrameDrawer() {
        frameDrawer =
            FrameRenderer(proxyFrameBuffers, singleTrackOtherProxyFrameBuffers, watermarkRenderManager).also {
                it.prepare()
                if (sizeSet) {
                    it.onSurfaceChanged(viewWidth, viewHeight)
                }
                if (mediaSource != null) {
                    it.setMediaSource(mediaSource!!)
                }
            }
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        // Repeating the same size, such as 1080x1920 twice, skips resizing the drawer, buffer and
        // overlay.
        if (viewWidth == width && viewHeight == height) return
        frameDrawer?.onSurfaceChanged(width, height)
        // Keeps the decoder's output buffer the same size as the view.
        surfaceTexture?.setDefaultBufferSize(width, height)
        overlayRenderer.setSize(width, height)
        sizeSet = true
        viewWidth = width
        viewHeight = height
    }

    override fun onImageLoaded(key: CacheBitmapKey, bitmap: Bitmap) {
        overlayRenderer.onImageLoaded(key, bitmap)
        // Fires the frame-available callback so the caller redraws the new overlay even when no
        // video frame has arrived.
        frameAvailableListener?.onFrameAvailable(surfaceTexture)
    }

    override fun refresh(force: Boolean) {
        // Re-pushes the current source so the drawer sees slice changes.
        mediaSource?.let { frameDrawer?.setMediaSource(it) }
    }

    override val frameCount: Int
        get() = mediaSource?.slice?.blendColor ?: 0

    override fun flush() {
        // Clearing this makes the next init recreate the texture, SurfaceTexture and drawer; the
        // GL calls here need the thread that owns the context.
        initialized = false
        surfaceTexture?.release()
        surfaceTexture = null
        frameDrawer?.destroy()
        GLES20.glDeleteTextures(1, intArrayOf(currentStickerTextureId), 0)
    }

    override val uuid: String?
        get() = mediaSource?.slice?.uuid

    override fun acceptsSource(source: EditorComponentHolder): Boolean {
        // Accepts only slice sources whose slice has no reference draft.
        return source is SliceVideoSource && source.slice.referenceDraft == null
    }

    override fun renderFrameAt(timeUs: Long): Boolean {
        // Returns true when there is nothing to draw, or when no drawer exists; otherwise the
        // drawer decides.
        if (isBeforeStart(timeUs)) {
            return true
        }
        return frameDrawer?.shouldSkipRender(surfaceTexture) ?: true
    }

    override fun init() {
        if (initialized) {
            return
        }
        // A SurfaceTexture left from an earlier init is torn down before new objects are made.
        if (surfaceTexture != null) {
            flush()
        }

        currentStickerTextureId = GpuUtils.createTextureID(true)
        Logger.log("currentStickerTextureId $currentStickerTextureId ${Thread.currentThread()}")
        // An id of 0 or less means texture creation failed; initialized stays false so a later
        // init retries.
        if (currentStickerTextureId <= 0) {
            return
        }

        // The drawer is built before the SurfaceTexture so it is ready for the first frame
        // callback.
        rebuildFrameDrawer()
        ImageLoader.getInstance().addListener(this)
        ImageCache.getInstance().addListener(this)
        surfaceTexture = SurfaceTexture(currentStickerTextureId).apply {
            setOnFrameAvailableListener {
                frameAvailableListener?.onFrameAvailable(it)
                // Clears frameReady after the listener has been told about the frame.
                frameReady = false
            }
        }
        // A parked source is given to the player now that a surface exists; otherwise an existing
        // source only needs the new surface bound.
        pendingSource?.let {
            player.setSource(it.mediaSource as SliceVideoSource?, it.timeUs, it.needRender)
            player.videoSurface = surfaceTexture
            pendingSource = null
        } ?: mediaSource?.let {
            player.videoSurface = surfaceTexture
        }

        initialized = true
    }

    override fun isInitialized() = initialized

    override val duration: Int
        get() = mediaSource?.slice?.blend ?: 0

    override fun prepare() {
        frameDrawer?.release()
    }

    override fun seekTo(timeUs: Long, force: Boolean) {
        audioMediaSource?.run {
            // Volume is 0 when muted and 1 otherwise.
            MediaItemAudioPlayer.applyVolume(slice, player, timeUs, if (muted) 0f else 1f)
            player.seekTo(timeUs, force)
        } ?: mediaSource?.let {
            // Before the slice start the player is parked at the start; for example, a start of
            // 2,000,000 µs and a seek to 500,000 gives resetPositionTo(2,000,000).
            if (timeUs >= it.slice.startTimeUs) {
                MediaItemAudioPlayer.applyVolume(mediaSource?.slice, player, timeUs, if (muted) 0f else 1f)
                player.seekTo(timeUs, force)
            } else {
                player.resetPositionTo(it.slice.startTimeUs)
            }
        }
    }

    fun seekPreview(timeUs: Long) {
        // Works like seekTo but calls setPosition, and does nothing for times before the slice
        // start.
        audioMediaSource?.run {
            MediaItemAudioPlayer.applyVolume(slice, player, timeUs, if (muted) 0f else 1f)
            player.setPosition(timeUs)
        } ?: mediaSource?.let {
            if (timeUs >= it.slice.startTimeUs) {
                MediaItemAudioPlayer.applyVolume(mediaSource?.slice, player, timeUs, if (muted) 0f else 1f)
                player.setPosition(timeUs)
            }
        }
    }

    override fun render(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
        lastBlendTextureId: Int
    ): Int {
        // Returns -1 when nothing should be drawn, the same value as having no drawer.
        if (checkSkipRender) {
            if (isBeforeStart(timeUs)) {
                return -1
            }
        }

        overlayRenderer.setFrameTime(timeUs)
        // Mirrors the output while capturing.
        frameDrawer?.isMirrored = capturing
        frameDrawer?.setOverlayBitmap(overlayRenderer.bitmap)
        // Returns drawFrame's result, or -1 when no drawer exists.
        return frameDrawer?.drawFrame(
            surfaceTexture,
            currentStickerTextureId,
            drawByFrameBuffer,
            timeUs,
            true,
            lastBlendTextureId
        ) ?: -1
    }

    // True when there is nothing of this slice to draw at timeUs.
    private fun isBeforeStart(timeUs: Long) = mediaSource?.let {
        // No slice or no surface size yet counts as nothing to draw, and so does an invisible
        // slice; for start 1,000,000 and time 400,000 with no audio source the result is true.
        if (it.slice != null && sizeSet) {
            if (!it.slice.isVisibleComponent) {
                return@let true
            }
            val startTimeUs = it.slice.startTimeUs
            return@let timeUs < startTimeUs && audioMediaSource == null
        } else {
            return@let true
        }
    } ?: true

    override fun pause() {
        player.pause()
    }

    /**
     * A non-destroying release keeps the overlay and listeners so init can reuse them; destroy
     * also unregisters from ImageLoader and ImageCache.
     */
    override fun release(isDestroy: Boolean) {
        active = false
        player.release(isDestroy)
        initialized = false
        if (isDestroy) {
            released = true
            overlayRenderer.release()
            ImageLoader.getInstance().removeListener(this)
            ImageCache.getInstance().removeListener(this)
        }
    }

    override fun reset() {
        // Runs the interface's default reset, then stops the player.
        super.reset()
        player.stop()
    }

    override fun start() {
        player.start()
    }

    override fun stop() {
        player.stop()
    }

    override val positionUs: Long
        get() = -1

    fun setMediaSource(
        mediaSource: SliceSource<VideoSlice>?,
        timeUs: Long,
        needRender: Boolean
    ) {
        Logger.log("updateMediaSource $mediaSource")
        // An equal source returns early, so repeated calls do not move the player's position.
        if (this.mediaSource == mediaSource) {
            return
        }
        this.mediaSource = mediaSource
        // With a surface the player switches now; without one the source waits in pendingSource
        // for init.
        surfaceTexture?.let {
            // A source that is not a SliceVideoSource reaches the player as null.
            player.setSource(mediaSource as? SliceVideoSource, timeUs, needRender)
            player.videoSurface = it
        } ?: run {
            pendingSource = PendingSource(mediaSource, timeUs, needRender)
        }

        // A null source skips this block, so the drawer and overlay keep the previous slice.
        mediaSource?.let {
            player.isDenoiseEnabled = it.slice.isDenoiseEnabled
            player.setPlaybackSpeed(it.slice.speed)
            frameDrawer?.setMediaSource(it)
            overlayRenderer.setSlice(it.slice)
        }
    }

    override fun renderSource(source: SliceVideoSource, timeUs: Long, needRender: Boolean) {
        setMediaSource(source, timeUs, needRender)
    }

    fun setCapture(isCapture: Boolean) {
        capturing = isCapture
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    fun setFrameAvailableListener(listener: SurfaceTexture.OnFrameAvailableListener) {
        this.frameAvailableListener = listener
    }

    fun setSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    fun setRenderListener(videoRenderListener: VideoSliceListener) {
        renderListener = videoRenderListener
    }

    fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    /**
     * Arguments of a setMediaSource call made before init, replayed once the surface exists.
     */
    class PendingSource(val mediaSource: SliceSource<VideoSlice>?, val timeUs: Long, val needRender: Boolean)
}
