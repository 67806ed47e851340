/*
 * Renders one video slice for the preview by pairing a GLVideoPlayer, which decodes the slice into
 * a texture, with a VideoStickerRenderer that composes that texture into the output. start builds
 * both objects and does nothing if they already exist. bindSlice supplies the draft and media
 * source, and onSurfaceChanged marks the texture ready; drawFrame returns -1 until all three have
 * happened. Runnables from the player go through queueEvent, and each player draw callback is
 * forwarded to the frame listener. stop releases both objects so that a later start rebuilds them.
 */
package app.preview.cache

import android.content.Context
import android.graphics.SurfaceTexture
import app.gpu.FrameBufferManagerImpl
import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.PlayerControl
import render.ChildRenderer
import watermark.WatermarkManager

class SliceVideoRenderer(
    private val context: Context,
    private val proxyFrameBuffers: FrameBufferManagerImpl,
    private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl,
    private val watermarkRenderManager: WatermarkManager,
    private val queueEvent: (runnable: Runnable) -> Unit
) : ChildRenderer<VideoSlice> {
    private var player: GLVideoPlayer? = null
    private var sliceSource: ReleasableMediaSource<VideoSlice>? = null
    private var draft: Draft? = null
    private var renderer: VideoStickerRenderer? = null
    private var initialized = false
    private var textureReady = false
    private var frameListener: SurfaceTexture.OnFrameAvailableListener? = null

    override fun drawFrame(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
        lastBlendTextureId: Int
    ): Int {
        // Returns -1 as the nothing-drawn result until a draft, a source and a surface size are
        // all present; timeUs plays no part in the check.
        if (isNotReady(timeUs)) {
            return -1
        }

        //视频的texture
        val texture = player?.renderScene(true) ?: -1
        if (texture == -1) {
            return texture
        }
        // The player texture is passed with a null SurfaceTexture and checkSkipRender false, so
        // the renderer's skip check does not run on this path whatever this method received.
        return renderer?.drawFrame(
            null,
            texture,
            drawByFrameBuffer,
            timeUs,
            false,
            lastBlendTextureId
        ) ?: -1
    }

    /**
     * Has no effect before start, and a listener added here goes away with the player when stop
     * releases it.
     */
    fun setPlayerListener(listener: PlayerControl.PlayerEvents) {
        player?.addListener(listener)
    }

    /**
     * Only the player and renderer are dropped; draft, sliceSource and textureReady are kept, so
     * after start call applyMediaSource or bindSlice to give the source to the new renderer.
     */
    override fun stop() {
        initialized = false
        player?.release()
        player = null
        renderer?.destroy()
        renderer = null
    }

    fun getMediaSource(): ReleasableMediaSource<VideoSlice>? {
        return sliceSource
    }

    override fun getSlice() = sliceSource?.getItem()

    override fun start() {
        // Makes repeated start calls harmless while the player and renderer already exist.
        if (initialized) {
            return
        }

        renderer = VideoStickerRenderer(
            proxyFrameBuffers,
            singleTrackOtherProxyFrameBuffers,
            watermarkRenderManager
        )
        renderer?.initialize()

        // Every runnable the player needs run is passed on to queueEvent.
        player = GLVideoPlayer(context) {
            queueEvent(it)
        }
        player?.initializeRenderers()
        //视频帧可用
        player?.setDrawListener(object : PlayerControl.OnDrawListener {
            override fun onDraw() {
                frameListener?.onFrameAvailable(null)
            }
        })
        initialized = true
    }

    override fun isStarted(): Boolean {
        return initialized
    }

    override fun getSliceType(): Byte {
        return 0
    }

    override fun getOutputType(): Int {
        return 0
    }

    override fun getUUID(): String? {
        return sliceSource?.getItem()?.uuid
    }

    /**
     * Sends the stored source again to the current renderer, for example one that start has just
     * created; the renderer ignores sources of type 3.
     */
    fun applyMediaSource() {
        if (sliceSource != null) {
            renderer?.setMediaSource(sliceSource!!)
        }
    }

    override fun onRelease() {
    }

    override fun setPlaying(flag: Boolean) {
        player?.setPlaying(flag, false)
    }

    fun setFrameListener(listener: SurfaceTexture.OnFrameAvailableListener) {
        frameListener = listener
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        player?.onViewportResized(width, height)
        renderer?.onSurfaceChanged(width, height)
        // This is the only place textureReady is set, and it is never cleared, so the first size
        // change is what lets drawFrame go ahead.
        textureReady = true
    }

    override fun isNotReady(timeUs: Long): Boolean = draft == null
            || sliceSource == null || !textureReady

    /**
     * Seeking happens only for a non-null draft, and player and renderer calls do nothing before
     * start; a null draft or source still replaces the stored one, which makes drawFrame return
     * -1.
     */
    fun bindSlice(draft: Draft?, source: ReleasableMediaSource<VideoSlice>?, timeUs: Long) {
        this.draft = draft
        this.sliceSource = source
        if (draft != null) {
            player?.setDraft(draft)
            player?.seekTo(timeUs, true)
        }
        if (source != null) {
            renderer?.setMediaSource(source)
        }
    }

    override fun seek(timeUs: Long, flag: Boolean) {
        player?.seek(timeUs, flag)
    }
}
