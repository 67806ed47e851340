/*
 * Computes a cutout's distance field with a source pass followed by a reverse pass, and can replay
 * it from a cache. When a canvas bitmap is supplied, the reverse pass's output is captured and
 * shrunk to at most 1080 px on its long side. Later draws then show it through bitmapFilter
 * instead of recomputing. updateStroke sets the passes' uniforms and picks between these two
 * paths. A new output size, or a change of stroke, bitmap or crop ratio, drops the cache.
 */
package com.fendevan.videogenerator.filter.cutoutstroke

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.videogenerator.filter.BitmapHolder
import com.fendevan.videogenerator.filter.util.GlScreenshot
import com.fendevan.videogenerator.gles.util.GpuUtils
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import transform.TransformUtil
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.max

class EditorAlphaSdfFilterGroup(proxyFrameBuffers: FrameBufferManagerImpl) : FilterChain(proxyFrameBuffers) {
    private val sourceSdfFilter = SourceSdfFilter()
    private val reverseSdfFilter = ReverseSdfFilter()
    private val bitmapFilter = BitmapHolder(true)

    /**
     * True when the last updateStroke got a bitmap; it gates the capture after the reverse pass.
     */
    private var hasBitmap = false

    private var sdfTextureId = -1
    private var cutoutStroke: CutoutStroke? = null

    private val maxDimension = 1080
    private var scaledBitmap: Bitmap? = null
    /**
     * Cache key recorded while the cache was empty: the bitmap hash (0 when there is none), the
     * stroke type and the crop aspect ratio. cropRatio starts at -1, so the first comparison
     * always differs.
     */
    private var bitmapHash = -1
    private var strokeType = -1
    // crop 的时候也需要更新
    private var cropRatio = -1f

    init {
        addFilter(sourceSdfFilter)
        addFilter(reverseSdfFilter)
        addFilter(bitmapFilter)
        TransformUtil.flip(bitmapFilter.getTransform(), false, true)
        // 有画布时，在反向sdf绘制完成后截取结果并缓存
        reverseSdfFilter.setOnDrawCompleteInGroup {
            if (isBitmapReady()) {
                rescaleBitmap()
            }
        }
    }

    /**
     * Example: a 1920x1080 capture gives scale 1080/1920 = 0.5625 and a bitmap of about 1080x608.
     * The full-size capture is recycled unless createBitmap returned that same object.
     */
    private fun rescaleBitmap() {
        val output = GlScreenshot.captureBitmap(outputWidth, outputHeight);
        if (output != null && !output.isRecycled) {
            val scale: Float = if (max(output.width, output.height) > maxDimension) {
                maxDimension.toFloat() / if (output.width > output.height) output.width else output.height
            } else {
                1f
            }
            if (scale == 1f) {
                scaledBitmap = output
            } else {
                val matrix = Matrix().apply {
                    setScale(scale, scale, output.width / 2f, output.height / 2f)
                }
                scaledBitmap = Bitmap.createBitmap(output, 0, 0, output.width, output.height, matrix, true)
                if (scaledBitmap !== output) {
                    output.recycle()
                }
            }
        }
    }

    private fun deleteSdfTexture() {
        if (sdfTextureId != -1) {
            GLES20.glDeleteTextures(1, IntArray(1) { sdfTextureId }, 0)
            sdfTextureId = -1
        }
    }

    private fun isStrokeInactive(cutoutStroke: CutoutStroke?) =
        cutoutStroke == null || cutoutStroke.type == 0 || cutoutStroke.sdfTotalDistance() <= 0f

    /**
     * Frees the cached bitmap and the texture the cached path draws from, so the next cached draw
     * creates a new texture.
     */
    private fun recycleBitmap() {
        scaledBitmap?.recycle()
        scaledBitmap = null
        deleteSdfTexture()
    }

    fun isBitmapReady() = hasBitmap

    fun release() {
        recycleBitmap()
    }

    /**
     * Both passes receive the stroke first. If the inputs still match the cache, the passes are
     * switched off and bitmapFilter shows the cached bitmap. Otherwise the new key is stored and
     * the passes run, so the reverse pass's callback can capture a fresh bitmap.
     */
    fun updateStroke(bitmap: Bitmap?, cutoutStroke: CutoutStroke?, cropWidth: Float, cropHeight: Float) {
        hasBitmap = bitmap != null
        this.cutoutStroke = cutoutStroke
        sourceSdfFilter.setStroke(cutoutStroke, cropWidth, cropHeight, hasBitmap)
        reverseSdfFilter.setStroke(cutoutStroke, cropWidth, cropHeight, hasBitmap)
        // 画布不一样或者缩放有变化, 则再重建bitmap
        val shouldRescale = isStrokeInactive(cutoutStroke) || bitmap == null || bitmapHash != bitmap.hashCode()
                || (cutoutStroke != null && strokeType != cutoutStroke.type) || abs(cropRatio - (cropWidth / cropHeight)) > 0.001f
        // Ratio changes of 0.001 or less do not count, e.g. 1.7778 against 1.7780.
        if (shouldRescale) {
            recycleBitmap()
        }
        val cachedBitmap = scaledBitmap
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            sourceSdfFilter.isIgnored = true
            reverseSdfFilter.isIgnored = true
            bitmapFilter.isIgnored = false
            bitmapFilter.bitmap = cachedBitmap
        } else {
            bitmapHash = bitmap?.hashCode() ?: 0
            strokeType = cutoutStroke?.type ?: -1
            cropRatio = cropWidth / cropHeight
            bitmapFilter.isIgnored = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recycleBitmap()
    }

    /**
     * Nothing is drawn for an inactive stroke. While the cache is shown, the chain starts from a
     * texture created once by GpuUtils instead of the incoming textureId.
     */
    override fun onDraw(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (isStrokeInactive(cutoutStroke)) return
        if (!bitmapFilter.isIgnored) {
            if (sdfTextureId == -1) {
                sdfTextureId = GpuUtils.createTextureID(false)
            }
            super.onDraw(sdfTextureId, vertexBuffer, textureBuffer)
        } else {
            super.onDraw(textureId, vertexBuffer, textureBuffer)
        }
    }

    /**
     * A new output size makes the capture stale, so the cache is dropped. If the cache was being
     * shown, the two passes are turned back on.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        recycleBitmap()
        if (!bitmapFilter.isIgnored) {
            sourceSdfFilter.isIgnored = false
            reverseSdfFilter.isIgnored = false
            bitmapFilter.isIgnored = true
        }
    }


}
