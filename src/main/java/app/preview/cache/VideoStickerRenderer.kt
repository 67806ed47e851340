/*
 * Draws a single sticker slice, video or image, through a VideoAndImageStickerFilterHelper and
 * returns the output texture id, or -1 when nothing is drawn. initialize builds the helper and a
 * GL texture, and destroy releases both and makes shouldSkipRender report true; both calls touch
 * GL, so they need the thread that holds the GL context. setMediaSource, setBitmap and
 * setProxyEnabled change state that drawFrame reads on the next frame. drawFrame computes keyframe
 * parameters for the frame time before the helper draws.
 */
package app.preview.cache

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.os.Build
import app.gpu.FrameBufferManagerImpl
import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.sticker.VideoAndImageStickerFilterHelper
import com.fendevan.videogenerator.gles.util.GpuUtils
import watermark.WatermarkManager

class VideoStickerRenderer(
    private val proxyFrameBuffers: FrameBufferManagerImpl,
    private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl,
    private val watermarkRenderManager: WatermarkManager
) {
    companion object {}

    private var textureId = -1
    private var bitmap: Bitmap? = null
    private var mediaSource: ReleasableMediaSource<VideoSlice>? = null
    private var proxyEnabled = false
    private var filterHelper: VideoAndImageStickerFilterHelper? = null
    /**
     * Set when a different bitmap is stored and cleared once the bitmap is handed to the helper,
     * so each bitmap is passed as the mask once rather than on every frame.
     */
    private var bitmapDirty = false
    private var released = false

    fun initialize() {
        released = false
        filterHelper = VideoAndImageStickerFilterHelper(
            proxyFrameBuffers,
            singleTrackOtherProxyFrameBuffers,
            watermarkRenderManager
        ).apply {
            init()
        }
        textureId = GpuUtils.createTextureID(false)
    }

    fun recycle() {
        filterHelper?.onPause()
    }

    /**
     * initialize may be called again afterwards; it clears released and creates a new helper and
     * texture.
     */
    fun destroy() {
        released = true
        filterHelper?.release()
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
        // The skip check runs only when the caller asks for it.
        if (checkSkipRender && shouldSkipRender(surfaceTexture)) {
            return -1
        }

        filterHelper?.setForceIgnored(proxyEnabled)
        applyKeyframes(timeUs)
        // Video slices without an available freeze time take their frames from the SurfaceTexture
        // and draw the texture passed in. Any other slice whose type is not 10000 draws this
        // renderer's own texture, first sending a changed bitmap as the mask. Type 10000 keeps the
        // texture passed in and takes neither step.
        var inputTextureId = currentVideoTextureId
        if (mediaSource?.getItem()?.isVideo() == true
            && mediaSource?.getItem()?.isFreezeTimeUsAvailable() != true
        ) {
            filterHelper?.setSurfaceTexture(surfaceTexture)
        } else if (mediaSource?.getItem()?.type != 10000) {
            if (bitmapDirty) {
                filterHelper?.setMaskBitmap(bitmap)
                bitmapDirty = false
            }
            inputTextureId = textureId
        }
        filterHelper?.drawSlice(mediaSource?.getItem(), timeUs)
        // Returns -1 if initialize has not run.
        return filterHelper?.drawFrame(inputTextureId, drawByFrameBuffer, lastBlendTextureId)
            ?: -1
    }

    private fun applyKeyframes(timeUs: Long) {
        mediaSource?.getItem()?.calKeyframeParams(timeUs)
    }

    fun setProxyEnabled(enabled: Boolean) {
        proxyEnabled = enabled
    }

    fun setMediaSource(mediaSource: ReleasableMediaSource<VideoSlice>) {
        // Sources of type 3 are ignored and the previous source stays in place; the !! throws if
        // the source has no item.
        if (mediaSource.getItem()!!.type == 3) {
            return
        }
        this.mediaSource = mediaSource
    }

    fun onSurfaceChanged(width: Int, height: Int) {
        filterHelper?.onOutputSizeChanged(width, height)
    }

    fun setBitmap(bitmap: Bitmap?) {
        // Storing the same bitmap again does not mark it dirty.
        if (this.bitmap != bitmap) {
            this.bitmap = bitmap
            bitmapDirty = true
        }
    }

    fun shouldSkipRender(surfaceTexture: SurfaceTexture?): Boolean {
        // From API 26 on, a missing or released SurfaceTexture skips the frame; below that, only
        // destroy causes a skip, since isReleased does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (surfaceTexture == null || surfaceTexture.isReleased)
        ) {
            return true
        }

        return released
    }
}
