/*
 * Computes a stroke's distance field in three stages and caches it. DistanceMapFilter and
 * SignedDistanceFilter turn the cutout's alpha into an encoded field. While hasSdf is set, the
 * listener on the signed distance stage reads the output back into sdfBitmap. updateSdf must run
 * before drawing: it hands the stroke to both distance stages, then either reuses the cached
 * bitmap through alphaFilter or records the keys for a new readback. Output size changes and
 * onDestroy drop the cache and its texture.
 */
package stroke

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import app.filter4.GlBitmapUtils
import app.graphics.FlipMatrix
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.data.bean.CutoutStroke
import java.nio.FloatBuffer

/**
 * 描边计算
 */
class CutoutStrokeFilter(proxyFrameBuffers: PingPongFrameBuffers?) : FilterGroup2(proxyFrameBuffers) {

    private val distanceMapFilter: DistanceMapFilter = DistanceMapFilter()
    private val signedDistanceFilter: SignedDistanceFilter = SignedDistanceFilter()
    private val alphaFilter: BitmapGlFilter = BitmapGlFilter(true)
    private var sdfBitmap: Bitmap? = null
    private var hasSdf = false
    private var stroke: CutoutStroke? = null
    private var sdfTextureId = -1
    /**
     * Longest side allowed for the cached bitmap; larger readbacks are shrunk to it.
     */
    private val maxSize: Int = 1080
    /**
     * Keys of the inputs behind sdfBitmap. They are written only when no cached bitmap is reused,
     * so updateSdf compares against the inputs that led to the last readback.
     */
    private var bitmapHash: Int = -1
    private var strokeType: Int = -1
    private var aspectRatio: Float = -1f

    init {
        addFilter(distanceMapFilter)
        addFilter(signedDistanceFilter)
        addFilter(alphaFilter)
        FlipMatrix.flipMatrix(alphaFilter.getTransformMatrix(), flipX = false, flipY = true)
        // Runs after the signed distance stage draws, so the readback holds the finished field;
        // with hasSdf false nothing is cached.
        signedDistanceFilter.setAfterDrawListener {
            if (hasSdf) {
                loadSdfBitmap()
            }
        }
    }

    private fun releaseTexture() {
        if (sdfTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(sdfTextureId), 0)
            sdfTextureId = -1
        }
    }

    private fun loadSdfBitmap() {
        GlBitmapUtils.readScreenBitmap(
            outputWidth,
            outputHeight,
        )?.let { bitmap ->
            if (!bitmap.isRecycled) {
                // Keeps the longest side at maxSize: 2160x1440 gives 1080/2160 = 0.5, while
                // 1000x800 keeps 1.
                val scale = if (Math.max(bitmap.width, bitmap.height) > maxSize) {
                    if (bitmap.width > bitmap.height) {
                        maxSize.toFloat() / bitmap.width
                    } else {
                        maxSize.toFloat() / bitmap.height
                    }
                } else {
                    1f
                }
                sdfBitmap?.recycle()
                sdfBitmap = if (scale == 1f) {
                    bitmap
                } else {
                    val matrix = Matrix()
                    matrix.setScale(
                        scale,
                        scale,
                        bitmap.width / 2f,
                        bitmap.height / 2f
                    )
                    // createBitmap can return its source, so the readback is recycled only when a
                    // different bitmap comes back.
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    ).also { if (it !== bitmap) bitmap.recycle() }
                }
            }
        }
    }

    /**
     * Same test StrokeShaderFilter.updateStroke uses to decide that there is no stroke.
     */
    private fun isNoStroke(stroke: CutoutStroke?): Boolean {
        return stroke == null
                || stroke.type == 0
                || stroke.totalStrokeOffset <= 0
    }

    private fun releaseBitmap() {
        sdfBitmap?.recycle()
        sdfBitmap = null
        releaseTexture()
    }

    fun getHasSdf(): Boolean {
        return hasSdf
    }

    fun release7() {
        releaseBitmap()
    }

    fun updateSdf(
        sdfImageBitmap: Bitmap?,
        cutoutStroke: CutoutStroke?,
        cropWidth: Float,
        cropHeight: Float,
    ) {
        // hasSdf only records whether a source bitmap was passed; it gates the readback in the
        // after-draw listener.
        hasSdf = sdfImageBitmap != null
        this.stroke = cutoutStroke
        // The distance stages set their own enabled flags here; the reuse branch below then sets
        // them to true, so this order matters.
        distanceMapFilter.updateStroke(cutoutStroke, cropWidth, cropHeight, hasSdf)
        signedDistanceFilter.updateStroke(cutoutStroke, cropWidth, cropHeight, hasSdf)
        // The cache is dropped when the source bitmap's hashCode, the stroke type or the crop
        // aspect changes. For the aspect, 1.7778 against 1.7770 differs by 0.0008 and keeps it.
        if (isNoStroke(cutoutStroke) || sdfImageBitmap == null || bitmapHash != sdfImageBitmap.hashCode()
            || cutoutStroke == null
            || strokeType != cutoutStroke.type
            || Math.abs(aspectRatio - cropWidth / cropHeight) > 0.001f) {
            releaseBitmap()
        }
        // With a live cache, both distance stages are set enabled and alphaFilter is disabled and
        // given the bitmap. Otherwise the current keys are stored and alphaFilter is enabled.
        sdfBitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
            distanceMapFilter.setEnabled(true)
            signedDistanceFilter.setEnabled(true)
            alphaFilter.setEnabled(false)
            alphaFilter.setBitmap(bitmap)
        } ?: run {
            bitmapHash = sdfImageBitmap?.hashCode() ?: 0
            this.strokeType = cutoutStroke?.type ?: -1
            aspectRatio = cropWidth / cropHeight
            alphaFilter.setEnabled(true)
        }
    }

    override fun onOutputSizeChanged(
        width: Int,
        height: Int,
    ) {
        super.onOutputSizeChanged(width, height)
        // The cached field was read back at the old output size.
        releaseBitmap()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseBitmap()
    }

    override fun onDraw(
        textureId: Int,
        cubeBuffer: FloatBuffer?,
        textureBuffer: FloatBuffer?,
    ) {
        if (isNoStroke(stroke)) {
            return
        }
        // With alphaFilter enabled the group runs on the incoming texture; otherwise it runs on
        // sdfTextureId, created once on first use.
        if (alphaFilter.isEnabled) {
            super.onDraw(textureId, cubeBuffer, textureBuffer)
        } else {
            if (sdfTextureId == -1) {
                sdfTextureId = GpuUtils.createTextureID(false)
            }
            super.onDraw(sdfTextureId, cubeBuffer, textureBuffer)
        }
    }
}
