/*
 * Draws one frame of a video slice through a SliceGlRenderer and picks the input texture from the
 * current slice. Video slices without a freeze time use the SurfaceTexture, type 10000 slices keep
 * the texture passed in, and other slices draw from a texture created in prepare. prepare must run
 * before drawing and destroy ends use; both make GL calls, so a GL context has to be current.
 * Overlay bitmap changes are only flagged and reach the renderer at the next draw that takes the
 * non-video path.
 */
package app.render3

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.os.Build
import app.video.buffers.PingPongFrameBuffers
import app.video.gl.SliceGlRenderer
import app.video.media.SliceSource
import app.video.watermark.WatermarkFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.data.bean.VideoSlice

class FrameRenderer(
    private val proxyFrameBuffers: PingPongFrameBuffers,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers,
    private val watermarkRenderManager: WatermarkFilter
) {

    private var renderer: SliceGlRenderer? = null
    private var mediaSource: SliceSource<VideoSlice>? = null
    private var overlayBitmap: Bitmap? = null
    /**
     * Stays -1 until prepare creates the texture that destroy deletes.
     */
    private var textureId: Int = -1
    /**
     * Set when the overlay bitmap changes and cleared once the bitmap has been passed to the
     * renderer.
     */
    private var released = false
    private var mirrored = false
    private var destroyed = false

    fun prepare() {
        // Clearing the flag lets a destroyed instance draw again after a new prepare.
        destroyed = false
        renderer = SliceGlRenderer(
            proxyFrameBuffers,
            singleTrackOtherProxyFrameBuffers,
            watermarkRenderManager
        )
        renderer?.init()
        textureId = GpuUtils.createTextureID(false)
    }

    fun release() {
        // Only pauses effects; the renderer and texture stay allocated.
        renderer?.pauseEffects()
    }

    fun destroy() {
        destroyed = true
        renderer?.release()
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    fun drawFrame(
        surfaceTexture: SurfaceTexture?,
        currentVideoTextureId: Int,
        drawByFrameBuffer: Boolean,
        timeUs: Long,
        checkSkipRender: Boolean,
        lastBlendTextureId: Int
    ): Int {
        if (checkSkipRender && shouldSkipRender(surfaceTexture)) {
            // Returns the same -1 as a missing renderer.
            return -1
        }
        var drawTextureId = currentVideoTextureId
        renderer?.setEffectsDisabled(mirrored)
        // Runs before render so the slice's keyframe parameters match timeUs.
        updateKeyframeParams(timeUs)

        if (mediaSource?.getSlice()?.isVideo == true
            && mediaSource?.getSlice()?.isFreezeTimeUsAvailable != true) {
            renderer?.setSurfaceTexture(surfaceTexture)
        } else if (mediaSource?.getSlice() == null
            || mediaSource?.getSlice()?.type != 10000) {
            // Slices of type 10000 keep the texture passed in

            if (released) {
                // Pushed only after a change, so an unchanged bitmap is not sent again each frame.
                renderer?.setCutoutBitmap(overlayBitmap)
                released = false
            }
            drawTextureId = textureId
        }

        renderer?.render(mediaSource?.getSlice(), timeUs)

        return this.renderer?.drawFrame(
            drawTextureId,
            drawByFrameBuffer,
            lastBlendTextureId
        ) ?: -1
    }

    fun setMirrored(mirrored: Boolean) {
        this.mirrored = mirrored
    }

    fun setMediaSource(mediaSource: SliceSource<VideoSlice>) {
        // Type 3 slices are ignored and the previous source stays in use.
        if (mediaSource.getSlice().type == 3) return
        this.mediaSource = mediaSource
    }

    fun onSurfaceChanged(surfaceWidth: Int, surfaceHeight: Int) {
        this.renderer?.setOutputSize(surfaceWidth, surfaceHeight)
    }

    fun setOverlayBitmap(bitmap: Bitmap?) {
        // Compares with equals, so passing the same bitmap again does not set the flag.
        if (this.overlayBitmap != bitmap) {
            overlayBitmap = bitmap
            released = true
        }
    }

    private fun updateKeyframeParams(timeUs: Long) {
        mediaSource?.getSlice()?.let {
            it.calKeyframeParams(timeUs)
        }
    }

    fun shouldSkipRender(surfaceTexture: SurfaceTexture?) : Boolean {
        // isReleased exists only from API 26, so older versions rely on the destroyed flag alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (surfaceTexture == null || surfaceTexture.isReleased) {
                return true
            }
        }
        if (destroyed) {
            return true
        }
        return false
    }

}
