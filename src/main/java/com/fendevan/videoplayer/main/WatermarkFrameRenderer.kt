/*
 * Wraps MainFilterHelper to draw each frame, forwarding size, style, slice and time settings to it
 * and holding the watermark and overlay bitmaps between frames. enable and disable initialise and
 * release the helper. While disabled, drawFrame returns -1 without drawing, and from API 26 it
 * does the same for a null or released texture. The watermark reaches the helper only on a draw
 * after it changes and only for a non-video slice, while the overlay is passed on every draw.
 */
package com.fendevan.videoplayer.main

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Build
import app.gpu.FrameBufferManagerImpl
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.main.MainFilterHelper
import watermark.WatermarkManager

class WatermarkFrameRenderer(
    private val watermarkRenderManager: WatermarkManager,
    private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl
) {

    private var watermarkBitmap: Bitmap? = null
    /**
     * Set when a different watermark arrives and cleared once it is handed to the helper.
     */
    private var bitmapDirty = false
    private var disabled = false
    private var currentSlice: VideoSlice? = null
    private val filterHelper = MainFilterHelper(watermarkRenderManager, singleTrackOtherProxyFrameBuffers)
    private var overlayBitmap: Bitmap? = null
    private var hasOverlay = false
    private var scale = 1f
    private var width = 720
    private var height = 720

    fun enable() {
        disabled = false
        filterHelper.init()
    }

    fun disable() {
        disabled = true
        filterHelper.release()
    }

    fun drawFrame(surfaceTexture: SurfaceTexture?, textureId: Int, drawByFrameBuffer: Boolean, timeUs: Long): Int {
        // SurfaceTexture.isReleased is only available from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (surfaceTexture == null || surfaceTexture.isReleased) {
                return -1
            }
        }
        if (disabled) return -1
        filterHelper.previewMode = hasOverlay
        // For a video slice, or with no slice set, the flag stays set until a non-video slice is
        // drawn.
        if (currentSlice?.isVideo == false && bitmapDirty) {
            filterHelper.setSourceBitmap(watermarkBitmap)
            bitmapDirty = false
        }
        filterHelper.setBackgroundImage(overlayBitmap)

        return filterHelper.drawFrame(surfaceTexture, textureId, drawByFrameBuffer, timeUs)
    }

    fun release() {
        filterHelper.releaseStyleFilter()
    }

    fun setOverlayBitmap(bitmap: Bitmap?) {
        overlayBitmap = bitmap
    }

    fun setWatermarkBitmap(bitmap: Bitmap?) {
        // An equal bitmap leaves the dirty flag untouched, so the helper is not handed it again.
        if (watermarkBitmap == bitmap) return
        watermarkBitmap = bitmap
        bitmapDirty = true
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // For example, 1280 by 720 gives about 1.78. A zero height yields Infinity or NaN rather
        // than an exception.
        scale = width.toFloat() / height.toFloat()
        filterHelper.onOutputSizeChanged(width, height)
    }

    fun setFilterParam(type: Short, value: Float) {
        filterHelper.setStyle(type, value)
    }

    fun setCurrentSlice(slice: VideoSlice) {
        // Slices of type 3 are ignored, and the previous slice stays in effect.
        if (slice.type == 3) return
        currentSlice = slice
        filterHelper.setVideoSlice(slice)
    }

    fun setSliceRange(startUs: Long, endUs: Long) {
        filterHelper.getTimeController().setTimeRange(startUs, endUs)
    }

    fun setFilterType(filterType: Byte) {
        filterHelper.getTimeController().setType(filterType)
    }

}
