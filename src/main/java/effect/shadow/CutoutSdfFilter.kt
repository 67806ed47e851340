/*
 * Renders a distance-field stroke around a masked image through four chained filters and caches
 * the result as a downscaled bitmap for reuse. updateMask must run before drawing. It rebuilds the
 * 0.85 scale matrix, pushes the stroke to the distance-map and signed-distance filters, and uses
 * the image hash, stroke type and aspect ratio to decide whether the cached bitmap still holds.
 * When the chain renders live, glowFilter's after-draw listener reads the output back into
 * cachedBitmap. The bitmap and a lazily created texture are released on clearCache, on an output
 * size change and on destroy.
 */
package effect.shadow

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import app.filter4.GlBitmapUtils
import app.graphics.FlipMatrix
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.data.bean.CutoutStroke
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.max
import stroke.DistanceMapFilter
import stroke.SignedDistanceFilter
import stroke.getTotalStrokeOffset

class CutoutSdfFilter(proxyFrameBuffers: PingPongFrameBuffers) : FilterGroup2(proxyFrameBuffers) {

    // 预处理滤镜：处理变换矩阵和基础缩放
    private val translationFilter = AddStyleColorState().apply { setDefaultEnabled(true) }

    /**
     * Reset to identity and scaled by maskScale on every updateMask call, then handed to
     * translationFilter.
     */
    private var transformMatrix = floatArrayOf(
        1f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f,
        0f, 0f, 1f, 0f,
        0f, 0f, 0f, 1f
    )
    private var maskScale = 0.85f

    // 核心滤镜：负责生成距离场 (Distance Map)
    private val outlineFilter = DistanceMapFilter()

    // 渲染滤镜：根据距离场绘制颜色
    private val glowFilter = SignedDistanceFilter()

    // 输出滤镜：负责显示 SDF Bitmap/Result
    private val sdfFilter = BitmapGlFilter(true)

    /**
     * Longest side, in pixels, allowed for cachedBitmap.
     */
    private val maxSize = 1080

    /**
     * Passed to both distance filters in updateMask. onDraw returns early while isStrokeEmpty
     * holds for it.
     */
    private var stroke = CutoutStroke(6, 0f, 1f, -1)

    // 缓存相关
    private var cachedBitmap: Bitmap? = null
    private var hasMask = false
    /**
     * A value of -1 means no texture exists yet. onDraw creates one lazily and deleteTexture frees
     * it.
     */
    private var textureId = -1

    // 缓存状态校验用
    private var lastImageHash = -1
    /**
     * Together with lastImageHash and lastAspectRatio, these are written only when the chain is
     * enabled. updateMask compares them to decide whether the cache survives.
     */
    private var lastStrokeType = -1
    private var lastAspectRatio = -1f

    init {
        addFilter(translationFilter)
        addFilter(outlineFilter) // 距离场生成
        addFilter(glowFilter)    // 颜色合成
        addFilter(sdfFilter)     // 最终输出

        // 翻转 Y 轴以适应图像坐标系
        FlipMatrix.flipMatrix(sdfFilter.getMatrix(), false, true)

        // 核心配置：当glowFilter处理完后，回调onMaskReady
        glowFilter.setAfterDrawListener { onMaskReady(this) }
    }

    /**
     * 当描边生成完毕后的回调
     * 用于生成 Bitmap 并更新 sdfFilter 的显示内容
     */
    private fun onMaskReady(filter: CutoutSdfFilter) {
        // The read-back runs only when the last updateMask call received a non-null bitmap.
        if (hasMask) {
            filter.decodeMaskBitmap()
        }
    }

    private fun deleteTexture() {
        if (textureId != -1) {
            val texture = IntArray(1)
            texture[0] = textureId
            // Like every GLES20 call, this must run on the thread that owns the GL context.
            GLES20.glDeleteTextures(texture.size, texture, 0)
            textureId = -1
        }
    }

    private fun decodeMaskBitmap() {
        val bitmap =
            GlBitmapUtils.readScreenBitmap(outputWidth, outputHeight) ?: return
        if (bitmap.isRecycled) return

        var scale = 1f
        // Example: a 2160×1440 read-back gives scale 1080/2160 = 0.5, so the cached copy is
        // 1080×720. A 1080×720 read-back keeps scale 1 and caches the bitmap itself.
        if (max(bitmap.width, bitmap.height) > maxSize) {
            scale =
                if (bitmap.width > bitmap.height) maxSize.toFloat() / bitmap.width else maxSize.toFloat() / bitmap.height
        }
        // The previous cache is recycled before it is replaced, so nothing else may still hold it.
        cachedBitmap?.recycle()
        if (scale == 1f) {
            cachedBitmap = bitmap
        } else {
            val matrix = Matrix()
            matrix.setScale(
                scale,
                scale,
                bitmap.width.toFloat() / 2,
                bitmap.height.toFloat() / 2
            )
            cachedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap may return the source unchanged, so the source is recycled only when a
            // distinct copy came back.
            if (cachedBitmap !== bitmap) bitmap.recycle()
        }
    }

    private fun isStrokeEmpty(stroke: CutoutStroke?): Boolean {
        // A null stroke, a type of 0 or a non-positive total offset all count as empty.
        return stroke == null || stroke.type == 0 || getTotalStrokeOffset(stroke) <= 0
    }

    private fun releaseBitmap() {
        cachedBitmap?.recycle()
        cachedBitmap = null
        deleteTexture()
    }

    fun clearCache() {
        releaseBitmap()
    }

    fun updateMask(
        sdfImageBitmap: Bitmap?,
        cropWidth: Float,
        cropHeight: Float
    ) {
        hasMask = sdfImageBitmap != null
        android.opengl.Matrix.setIdentityM(transformMatrix, 0)
        android.opengl.Matrix.scaleM(
            transformMatrix,
            0,
            maskScale,
            maskScale,
            1f
        )

        // 更新预处理滤镜的变换矩阵和坐标
        translationFilter.setMatrix(transformMatrix)
        outlineFilter.updateStroke(stroke, cropWidth, cropHeight, hasMask)
        glowFilter.updateStroke(stroke, cropWidth, cropHeight, hasMask)

        // 校验缓存是否失效
        if (isStrokeEmpty(stroke) ||
            (sdfImageBitmap == null || lastImageHash != sdfImageBitmap.hashCode()) ||
            (lastStrokeType != stroke.type) ||
            (abs(lastAspectRatio - (cropWidth / cropHeight)) > 0.001f)
        ) {
            // The cache is invalidated when the stroke is empty, the bitmap is null or has a new
            // hash, the stroke type changed, or the aspect ratio moved by more than 0.001. For
            // example, 1920/1080 = 1.7778 against a stored 1.7770 keeps the cache.
            releaseBitmap()
        }

        // Cache path: sdfFilter is disabled and holds the cached bitmap, and onDraw then feeds the
        // group its own texture instead of the incoming one.
        if (cachedBitmap != null && !cachedBitmap!!.isRecycled) {
            // 缓存有效：禁用渲染链，只显示缓存的 SDF 结果
            translationFilter.setEnabled(true)
            outlineFilter.setEnabled(true)
            glowFilter.setEnabled(true)
            sdfFilter.setEnabled(false)
            sdfFilter.setBitmap(cachedBitmap!!)
        } else {
            // 缓存无效：启动渲染链，实时生成 Mask
            lastImageHash = sdfImageBitmap.hashCode()
            lastStrokeType = stroke.type
            lastAspectRatio = cropWidth / cropHeight
            sdfFilter.setEnabled(true)
        }
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // A new output size leaves the cached read-back at the wrong dimensions, so it is dropped.
        releaseBitmap()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseBitmap()
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (isStrokeEmpty(stroke)) return
        if (!sdfFilter.isEnabled()) {
            if (this.textureId == -1) {
                this.textureId = GpuUtils.createTextureID(false)
            }
            super.onDraw(this.textureId, cubeBuffer, textureBuffer)
        } else {
            super.onDraw(textureId, cubeBuffer, textureBuffer)
        }
    }
}
