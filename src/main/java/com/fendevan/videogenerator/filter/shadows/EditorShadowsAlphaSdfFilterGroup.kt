/*
 * Runs a scale transform, SourceSdfFilter and ReverseSdfFilter to draw a cutout stroke, and caches
 * the drawn result as a bitmap so later frames can skip those passes. In compute mode the first
 * three filters run and the BitmapHolder is ignored. In cache mode the roles swap, and the holder
 * draws the cached bitmap. updateInputs must be called before drawing: it sets the transform and
 * stroke, then picks the mode from a cache key of bitmap hash, stroke type and aspect-ratio
 * quotient.
 */
package com.fendevan.videogenerator.filter.shadows

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.Matrix as GLMatrix
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.videogenerator.filter.BitmapHolder
import com.fendevan.videogenerator.filter.ShadowBlendFilter
import com.fendevan.videogenerator.filter.cutoutstroke.ReverseSdfFilter
import com.fendevan.videogenerator.filter.cutoutstroke.SourceSdfFilter
import com.fendevan.videogenerator.filter.cutoutstroke.sdfTotalDistance
import com.fendevan.videogenerator.filter.util.GlScreenshot
import com.fendevan.videogenerator.gles.util.GpuUtils
import transform.TransformUtil
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.max

class EditorShadowsAlphaSdfFilterGroup(frameBufferManager: FrameBufferManagerImpl) :
    FilterChain(frameBufferManager) {

    private val transformFilter = ShadowBlendFilter().apply {
        setIgnoreAspectRatio(true)
    }
    private var transformMatrix = FloatArray(16)
    private var shadowScale = SHADOW_SCALE
    private val cutoutShadowFilter = SourceSdfFilter()
    private val strokeFilter = ReverseSdfFilter()
    private val bitmapFilter = BitmapHolder(true)
    private var hasBitmap = false
    private var shadowTextureId = -1
    private val maxBitmapSize = 1080
    /**
     * This fixed stroke is passed to both SDF filters; nothing here reassigns it.
     */
    private var stroke = CutoutStroke(6, 0f, 1f, Color.WHITE)
    /**
     * These key fields are recorded when compute mode is entered; updateInputs drops the cache if
     * any part differs.
     */
    private var cachedBitmapHash = -1
    private var cachedStrokeType = -1
    private var cachedAspectRatio = -1f
    private var cachedBitmap: Bitmap? = null

    init {
        addFilter(transformFilter)
        addFilter(cutoutShadowFilter)
        addFilter(strokeFilter)
        addFilter(bitmapFilter)
        TransformUtil.applyMirrorFlip(bitmapFilter.transform, false, true)
        // Captures the framebuffer right after the stroke pass, so a later updateInputs call with
        // the same key can switch to cache mode.
        strokeFilter.onDrawCompleteInGroup = {
            if (hasBitmap()) {
                loadScaledBitmap()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recycleBitmap()
    }

    private fun deleteShadowTexture() {
        if (shadowTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(shadowTextureId), 0)
            shadowTextureId = -1
        }
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // A new output size makes the capture stale. The key fields are kept, but the next
        // updateInputs finds no bitmap and stays in compute mode.
        recycleBitmap()
        if (!bitmapFilter.isIgnored) {
            transformFilter.isIgnored = false
            cutoutShadowFilter.isIgnored = false
            strokeFilter.isIgnored = false
            bitmapFilter.isIgnored = true
        }
    }

    // Captures the rendered output and keeps it, downscaled to at most maxBitmapSize on its longer side.
    private fun loadScaledBitmap() {
        val srcBitmap = GlScreenshot.captureBitmap(outputWidth, outputHeight) ?: return
        if (srcBitmap.isRecycled) return
        // For example, 1920x1080 gives scale 1080/1920 = 0.5625, about 1080x608, while 800x600
        // keeps scale 1 and the capture itself.
        val scale = if (max(srcBitmap.width, srcBitmap.height) > maxBitmapSize) {
            if (srcBitmap.width > srcBitmap.height)
                maxBitmapSize.toFloat() / srcBitmap.width
            else
                maxBitmapSize.toFloat() / srcBitmap.height
        } else {
            1f
        }
        if (scale == 1f) {
            cachedBitmap = srcBitmap
            return
        }
        val matrix = Matrix()
        matrix.setScale(scale, scale, srcBitmap.width / 2f, srcBitmap.height / 2f)
        cachedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, true)
        // createBitmap may return the source itself, and recycling it in that case would free the
        // cached bitmap.
        if (cachedBitmap !== srcBitmap) {
            srcBitmap.recycle()
        }
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (isStrokeInactive(stroke)) {
            return
        }
        // In cache mode the chain is fed a texture id created once here instead of textureId;
        // recycleBitmap deletes it.
        if (!bitmapFilter.isIgnored) {
            if (shadowTextureId == -1) {
                shadowTextureId = GpuUtils.createTextureID(false)
            }
            super.onDraw(shadowTextureId, cubeBuffer, textureBuffer)
        } else {
            super.onDraw(textureId, cubeBuffer, textureBuffer)
        }
    }

    private fun isStrokeInactive(stroke: CutoutStroke?): Boolean {
        return stroke == null || stroke.type == 0
            || stroke.sdfTotalDistance() <= 0f
    }

    private fun recycleBitmap() {
        cachedBitmap?.recycle()
        cachedBitmap = null
        deleteShadowTexture()
    }

    fun hasBitmap(): Boolean = hasBitmap

    fun release() {
        recycleBitmap()
    }

    fun updateInputs(bitmap: Bitmap?, aspectRatio: Float, defaultAspectRatio: Float) {
        hasBitmap = bitmap != null
        GLMatrix.setIdentityM(transformMatrix, 0)
        GLMatrix.scaleM(transformMatrix, 0, shadowScale, shadowScale, 1f)
        transformFilter.setTransform3D(transformMatrix)

        cutoutShadowFilter.setStroke(stroke, aspectRatio, defaultAspectRatio, hasBitmap)
        strokeFilter.setStroke(stroke, aspectRatio, defaultAspectRatio, hasBitmap)

        // The aspect-ratio check compares quotients with a 0.001 tolerance, so tiny float
        // differences do not drop the cache.
        if (isStrokeInactive(stroke) || bitmap == null || cachedBitmapHash != bitmap.hashCode()
            || cachedStrokeType != stroke.type || abs(cachedAspectRatio - aspectRatio / defaultAspectRatio) > 0.001f
        ) {
            recycleBitmap()
        }

        val cachedBitmap = cachedBitmap

        // On a cache miss the key is recorded and the SDF passes run. The bitmap is only captured
        // during that draw, so cache mode starts on a later call.
        if (cachedBitmap == null || cachedBitmap.isRecycled) {
            cachedBitmapHash = bitmap?.hashCode() ?: 0
            cachedStrokeType = stroke.type
            cachedAspectRatio = aspectRatio / defaultAspectRatio
            transformFilter.isIgnored = false
            cutoutShadowFilter.isIgnored = false
            strokeFilter.isIgnored = false
            bitmapFilter.isIgnored = true
        } else {
            transformFilter.isIgnored = true
            cutoutShadowFilter.isIgnored = true
            strokeFilter.isIgnored = true
            bitmapFilter.isIgnored = false
            bitmapFilter.setBitmap(cachedBitmap)
        }
    }

    companion object {
        private const val SHADOW_SCALE = 0.85f
    }
}
