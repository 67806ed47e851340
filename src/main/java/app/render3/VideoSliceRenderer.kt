/*
 * Plays the draft that a video slice refers to through a GL video player, and hands each frame the
 * player draws to a frame renderer that works with the ping-pong frame buffers and the watermark
 * filter. Source, seek time and surface size can arrive before init. Fields keep them, and init
 * replays them once the player and renderer exist. Flush and release both clear the initialized
 * flag, so the next init builds a new player and renderer. Each player draw is also passed to the
 * listener set through setFrameListener.
 */
package app.render3

import android.content.Context
import android.graphics.SurfaceTexture
import app.callback.OneArgFunction
import app.video.buffers.PingPongFrameBuffers
import app.video.media.SliceSource
import app.video.slice.SliceVideoSource
import app.video.source.EditorComponentHolder
import app.video.source.EditorRenderer
import app.video.watermark.WatermarkFilter
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.PlayerControl

class VideoSliceRenderer(
    private val context: Context,
    private val proxyFrameBuffers: PingPongFrameBuffers,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers,
    private val watermarkRenderManager: WatermarkFilter,
    private val queueEvent: OneArgFunction<in Runnable, Unit>
) : EditorRenderer<SliceVideoSource> {

    /**
     * Set only by setSurfaceSize when the size changes. Until then shouldSkip reports true and
     * render returns -1, even when a source is set.
     */
    private var needsRedraw = false

    private var mediaSource: SliceSource<VideoSlice>? = null

    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private var renderer: FrameRenderer? = null
    private var player: GLVideoPlayer? = null

    private var draft: Draft? = null
    private var timeUs = 0L

    private var frameListener: SurfaceTexture.OnFrameAvailableListener? = null
    private var initialized = false

    override fun init() {
        if (initialized) return

        renderer = FrameRenderer(
            proxyFrameBuffers,
            singleTrackOtherProxyFrameBuffers,
            watermarkRenderManager
        )
        renderer?.prepare()

        player = GLVideoPlayer(context, queueEvent)
        player?.initRenderers()
        // A size given to setSurfaceSize before init only reached the fields, because player and
        // renderer were still null. Here it is forwarded: for example, 1080 by 1920 goes to both.
        // Zero means no size was recorded.
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            player?.onSurfaceSizeChanged(surfaceWidth, surfaceHeight)
            renderer?.onSurfaceChanged(surfaceWidth, surfaceHeight)
        }
        player?.setDrawListener(object : PlayerControl.DrawListener {
            override fun onDraw() {
                frameListener?.onFrameAvailable(null)
            }
        })

        draft?.let {
            player?.updateDraft(it)
            player?.requestSeek(timeUs, true)
        }

        mediaSource?.let {
            renderer?.setMediaSource(it)
        }

        initialized = true
    }

    override fun shouldSkip(timeUs: Long): Boolean {
        // With no draft or no media source there is nothing to draw, for example after
        // renderSource gets a null source.
        if (draft == null || mediaSource == null) return true
        return !needsRedraw
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        // A repeated size is ignored, so it neither resizes anything nor marks a redraw.
        if (surfaceWidth == width && surfaceHeight == height) return
        player?.onSurfaceSizeChanged(width, height)
        renderer?.onSurfaceChanged(width, height)
        needsRedraw = true
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun acceptsSource(source: EditorComponentHolder): Boolean {
        return source is SliceVideoSource
                && source.getSlice().referenceDraft != null
    }

    override fun renderSource(
        source: SliceVideoSource?,
        timeUs: Long,
        needRender: Boolean
    ) {
        // A null source gives a null draft and a null media source. setSource then clears both,
        // and shouldSkip turns true.
        val draft =  source?.getSlice()?.referenceDraft
        setSource(draft, source, timeUs)
    }
    override fun seekTo(timeUs: Long, force: Boolean) {
        // Before init the player is null and the seek is dropped. setSource and init always seek
        // with force set.
        player?.seek(timeUs, force)
    }

    override fun refresh(force: Boolean) {
        mediaSource?.let {
            renderer?.setMediaSource(it)
        }
    }


    override val frameCount: Int
        get() {
           return 0
        }

    override val uUID: String?
        get() {
            return mediaSource?.getSlice()?.uuid
        }
    override fun isInitialized(): Boolean {
        return initialized
    }

    override fun prepare() {
        //no-op
    }

    override fun render(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
        lastBlendTextureId: Int
    ): Int {
        // Returns -1 when the frame is skipped, when there is no player, or when the player's draw
        // gives -1. Otherwise the player's result and lastBlendTextureId go to the frame renderer,
        // and the result is -1 again if that renderer is null.
        if (shouldSkip(timeUs)) return -1
        val drawFrame = player?.drawFrame(true) ?: -1
        if (drawFrame == -1) return drawFrame
        return renderer?.drawFrame(
            null, drawFrame, drawByFrameBuffer, timeUs,
            false, lastBlendTextureId
        ) ?: -1
    }

    override fun start() {
        player?.play()
    }

    override fun pause() {
        player?.stopPlaybackLoop()
    }


    override fun stop() {
        player?.onPrepareFailed()
    }


    override fun flush() {
        // Releases the player and destroys the renderer but keeps both references. The cleared
        // flag lets the next init build new ones.
        initialized = false
        player?.release5()
        renderer?.destroy()
    }

    fun setSource(
        draft: Draft?,
        mediaSource: SliceSource<VideoSlice>?,
        timeUs: Long,
    ) {
        this.draft = draft
        this.mediaSource = mediaSource
        this.timeUs = timeUs
        draft?.let {
            player?.updateDraft(it)
            player?.requestSeek(timeUs, true)
        }
        mediaSource?.let {
            renderer?.setMediaSource(it)
        }
    }





    fun setFrameListener(listener: SurfaceTexture.OnFrameAvailableListener) {
        frameListener = listener
    }

    override fun reset() {
        super.reset()
    }


    override val duration: Int
        get() = 0

    override fun release(isDestroy: Boolean) {
        // Unlike flush, this drops the renderer reference, so refresh does nothing and render
        // returns -1 until init creates a new renderer.
        player?.release4(isDestroy, false)
        renderer?.destroy()
        renderer = null
        initialized = false
    }

}
