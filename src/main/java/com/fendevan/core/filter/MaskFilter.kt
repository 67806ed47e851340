/*
 * Wraps a two-stage filter group that runs only while a mask is active: MaskRenderer draws the
 * mask, then ZoomBlurFilter runs after it, because they are added in that order. Call updateMask
 * before drawing. If the mask is null or its type is 0, updateMask only stores it, and onDraw then
 * returns without drawing anything.
 */
package com.fendevan.core.filter

import app.blur.ZoomBlurFilter
import com.fendevan.data.bean.Mask
import app.graphics.FlipMatrix
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import java.nio.FloatBuffer
import kotlin.math.sqrt

class MaskFilter(proxyFrameBuffers: PingPongFrameBuffers) : FilterGroup2(proxyFrameBuffers) {
    private var mask: Mask? = null
    private val maskRenderer = MaskRenderer()
    private val overlayFilter = ZoomBlurFilter()

    init {
        addFilter(maskRenderer)
        addFilter(overlayFilter)

        FlipMatrix.flip(maskRenderer.getTransformMatrix(), false, true)
    }

    private fun hasMask(): Boolean = mask != null && mask!!.type != 0

    fun updateMask(
        mask: Mask?,
        sourceWidth: Float,
        sourceHeight: Float,
        bitmapWidth: Float,
        bitmapHeight: Float,
        offsetCenterX: Float,
        offsetCenterY: Float,
        offsetRotationDeg: Float,
        offsetRotationDegPx: Float,
        offsetRotationDegPy: Float,
    ) {
        this.mask = mask
        if (!hasMask()) {
            return
        }
        reset()
        onOutputSizeChanged(getOutputWidth(), getOutputHeight())
        maskRenderer.updateMask(
            mask,
            sourceWidth,
            sourceHeight,
            bitmapWidth,
            bitmapHeight,
            offsetCenterX,
            offsetCenterY,
            offsetRotationDeg,
            offsetRotationDegPx,
            offsetRotationDegPy,
        )
        // The bitmap diagonal turns the pixel radius into a fraction: a 600×800 bitmap gives 1000,
        // so a gradualRadiusPx of 100 becomes 0.4. The centre is scaled to 0..1 with Y inverted,
        // so (300, 200) becomes (0.5, 0.75). For mask types 1 to 4 the renderer leaves
        // gradualRadiusPx at 0.
        val maskSource = sqrt(bitmapWidth * bitmapWidth + bitmapHeight * bitmapHeight)
        overlayFilter.setAll(
            maskRenderer.getGradualRadiusPx() / maskSource * 4,
            maskRenderer.getMaskCenterX() / bitmapWidth,
            1 - maskRenderer.getMaskCenterY() / bitmapHeight,
        )
    }

    override fun onDraw(
        textureId: Int,
        cubeBuffer: FloatBuffer,
        textureBuffer: FloatBuffer,
    ) {
        if (!hasMask()) {
            return
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }
}
