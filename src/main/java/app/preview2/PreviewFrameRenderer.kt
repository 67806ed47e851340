/*
 * Draws preview frames through one VideoSliceRenderer built from the watermark filter and
 * ping-pong frame buffers. resume and pause start and stop the renderer, and the setters store or
 * forward slice, size, time range, zoom and bitmap state. drawFrame pushes the watermark flag,
 * pending bitmaps and background into the renderer on each frame before delegating, and returns -1
 * when it skips drawing.
 */
package app.preview2

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Build
import app.video.buffers.PingPongFrameBuffers
import render.VideoSliceRenderer
import app.video.watermark.WatermarkFilter
import com.fendevan.data.bean.VideoSlice

class PreviewFrameRenderer(
    private val watermarkRenderManager: WatermarkFilter,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers
) {
    /**
     * The only renderer instance. It is initialized on resume, released on pause and has its
     * stickers cleared on release.
     */
    private val watermarkRenderer: VideoSliceRenderer

    private var watermarkBitmap: Bitmap? = null
    /**
     * Set when a different watermark bitmap arrives. It is cleared only after drawFrame pushes
     * that bitmap while a non-video slice is current.
     */
    private var needsWatermarkUpdate = false

    private var overlayBitmap: Bitmap? = null

    // 当前的 VideoSlice
    private var currentSlice: VideoSlice? = null

    // 暂停状态
    private var paused = false

    // 是否启用水印
    private var watermarkEnabled = false

    // 宽高比（width / height）
    private var aspectRatio = 1.0f

    // 画布尺寸
    private var canvasWidth = 720
    private var canvasHeight = 720

    init {
        watermarkRenderer = VideoSliceRenderer(watermarkRenderManager, singleTrackOtherProxyFrameBuffers)
    }

    /**
     * Must run before drawFrame can render, because a new instance and pause both leave nothing to
     * draw.
     */
    fun resume() {
        paused = false
        watermarkRenderer.initialize()
    }

    fun pause() {
        paused = true
        watermarkRenderer.release()
    }

    /**
     * Returns the renderer's result, or -1 when the surface is unusable or the renderer is paused.
     */
    fun drawFrame(
        currentSurfaceTexture: SurfaceTexture?,
        currentTextureId: Int,
        drawByFrameBuffer: Boolean,
        timeUs: Long
    ): Int {
        // Android O 以下不检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (currentSurfaceTexture == null || currentSurfaceTexture.isReleased())) {
            // SurfaceTexture.isReleased exists only from API 26, so older devices skip straight to
            // the paused check.
            return -1
        }

        // 暂停时不渲染
        if (paused) {
            return -1
        }

        // The enabled flag is pushed on every frame, so a change applies on the next draw.
        watermarkRenderer.setOutputEnabled(watermarkEnabled)
        // 只在图片模式更新 Bitmap
        val slice = currentSlice
        // If the watermark changes while a video slice is current, the update stays pending until
        // a non-video slice is drawn.
        if (slice != null && !slice.isVideo && needsWatermarkUpdate) {
            watermarkRenderer.setSourceBitmap(watermarkBitmap)
            needsWatermarkUpdate = false
        }
        // Unlike the watermark, the background is passed on every frame, including null.
        watermarkRenderer.setBackgroundBitmap(overlayBitmap)
        return watermarkRenderer.drawFrame(currentSurfaceTexture, currentTextureId, drawByFrameBuffer, timeUs)
    }

    /**
     * Only clears stickers. Releasing the renderer itself happens in pause.
     */
    fun release() {
        watermarkRenderer.clearStickers()
    }

    /**
     * 设置背景
     */
    fun setOverlayBitmap(image: Bitmap?) {
        overlayBitmap = image
    }


    fun setWatermarkBitmap(image: Bitmap?) {
        // Setting the same bitmap again does not mark a pending update, so the renderer is not
        // given it twice.
        if (watermarkBitmap == image) {
            return
        }
        watermarkBitmap = image
        needsWatermarkUpdate = true
    }

    /**
     * 设置画布尺寸
     */
    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        // Float division, so 1280 by 720 gives about 1.778. A height of 0 yields infinity or NaN
        // rather than an exception.
        aspectRatio = width.toFloat() / height
        watermarkRenderer.setOutputSize(width, height)
    }

    /**
     * Both values go to the renderer's sticker state unchanged.
     */
    fun setShowProgress(showType: Short, progress: Float) {
        watermarkRenderer.setStickerState(showType, progress)
    }

    fun setSlice(videoSlice: VideoSlice) {
        // 类型为 3 的切片不参与预览渲染
        if (videoSlice.type == 3) {
            return
        }

        // Non-skipped slices are stored before being forwarded, because drawFrame reads
        // currentSlice to decide on watermark updates.
        currentSlice = videoSlice
        watermarkRenderer.setVideoSlice(videoSlice)
    }

    fun setTimeRange(startTimeUs: Long, durationUs: Long) {
        watermarkRenderer.setZoomTimeRange(startTimeUs, durationUs)
    }

    fun setZoomType(zoomType: Byte) {
        watermarkRenderer.setZoomType(zoomType)
    }

}
