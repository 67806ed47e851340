/*
 * Presents two filters as one render filter. Drawing and matrix queries go to the plain filter
 * while flipped is true and to the bitmap filter otherwise. Init, resize and destroy go to both,
 * so either can be switched in at any time. setBitmap feeds only the bitmap filter and records its
 * size, and applyCropTransform edits whichever texture matrix is active.
 */
package com.fendevan.core.filter

import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.Matrix
import java.nio.FloatBuffer

/**
 * Draws through one of two filters: the plain one while [flipped] is set, the bitmap one otherwise.
 */
class DualModeBitmapFilter(enableSpeedWithBitmapSameAs: Boolean = true) : BaseRenderFilter(null) {

    var flipped = true

    val speedFilter = BitmapGlFilter(enableSpeedWithBitmapSameAs)
    private val plainFilter = PlainRenderFilter()

    /**
     * Starts at 1 and falls back to 1 for a null bitmap, so neither size is ever zero.
     */
    var bitmapWidth: Int = 1
        private set
    var bitmapHeight: Int = 1
        private set

    override fun getTextureMatrix(): FloatArray {
        return if (flipped) plainFilter.getTextureMatrix() else speedFilter.getTextureMatrix()
    }

    override fun getVertexMatrix(): FloatArray {
        return if (flipped) plainFilter.getVertexMatrix() else speedFilter.getVertexMatrix()
    }

    fun setBitmap(bitmap: Bitmap?, recycle: Boolean = false) {
        speedFilter.setForceUpdate(recycle)
        speedFilter.setBitmap(bitmap)
        bitmapWidth = bitmap?.width ?: 1
        bitmapHeight = bitmap?.height ?: 1
    }

    /**
     * Rotates and crops about the texture centre: move the origin to (0.5, 0.5), rotate, shift to
     * the crop centre, scale by the crop size, then move back. Each step writes into the array
     * that getTextureMatrix returns, so repeated calls build on the earlier ones.
     */
    fun applyCropTransform(rotation: Float, cropRectF: RectF) {
        Matrix.translateM(getTextureMatrix(), 0, 0.5f, 0.5f, 0f)
        Matrix.rotateM(getTextureMatrix(), 0, rotation, 0f, 0f, 1f)
        val xOffset = cropRectF.centerX() - 0.5f
        // The sign of the y shift depends on the mode. For example, a crop centred at y 0.7 gives
        // -0.2 when flipped and +0.2 otherwise.
        val yOffset = if (flipped) {
            0.5f - cropRectF.centerY()
        } else {
            cropRectF.centerY() - 0.5f
        }
        Matrix.translateM(getTextureMatrix(), 0, xOffset, yOffset, 0f)
        // For example, a crop 0.5 wide halves the span of the texture coordinates, so only half
        // the bitmap's width is sampled.
        Matrix.scaleM(getTextureMatrix(), 0, cropRectF.width(), cropRectF.height(), 1f)
        Matrix.translateM(getTextureMatrix(), 0, -0.5f, -0.5f, 0f)
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        speedFilter.onOutputSizeChanged(width, height)
        plainFilter.onOutputSizeChanged(width, height)
    }

    override fun onDestroy() {
        speedFilter.onDestroy()
        plainFilter.onDestroy()
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        onDrawArraysPre()
        if (flipped) {
            plainFilter.onDraw(textureId, cubeBuffer, textureBuffer)
        } else {
            speedFilter.onDraw(textureId, cubeBuffer, textureBuffer)
        }
    }

    override fun onInit() {
        speedFilter.onInit()
        plainFilter.onInit()
    }
}
