package com.fendevan.flow.ui.editor.domain

import android.graphics.RectF

/**
 * Calculates render rect with 10% inset from canvas edges.
 */
class RenderRectCalculator {
    /**
     * Creates a [RectF] that is inset by 10% of the canvas's smaller dimension
     * from each edge of the canvas.
     *
     * @param renderRatioWidth width of the render ratio
     * @param renderRatioHeight height of the render ratio
     * @return a RectF with an inset border
     */
    fun createInsetRect(renderRatioWidth: Int, renderRatioHeight: Int): RectF {
        // All four sides use the same inset, taken from the smaller side. For example, 1080x1920
        // gives an inset of 108 and the rect (108, 108, 972, 1812).
        val insetPixels = 0.1f * minOf(renderRatioWidth, renderRatioHeight)
        val left = insetPixels
        val top = insetPixels
        val right = renderRatioWidth - insetPixels
        val bottom = renderRatioHeight - insetPixels
        return RectF(left, top, right, bottom)
    }
}
