/*
 * Converts font sizes between point values and a design-canvas scale, using a 375-wide reference
 * width and 72 dpi. The two public methods are inverses apart from rounding, and a missing canvas
 * leaves sizes unchanged.
 */
package com.fendevan.core.util

import com.fendevan.data.bean.DesignCanvas

object FontSizeConverter {
    private fun roundFontSize(fontSize: Float): Int {
        // Adds 0.5 then truncates, so 11.5 becomes 12.
        return (fontSize + 0.5).toInt()
    }

    private fun getDesignWidthScale(pixelWidth: Float): Float {
        return if (pixelWidth > 0f) pixelWidth / 375f else 1f
    }

    private fun getDpiScale(designCanvas: DesignCanvas): Float {
        return if (designCanvas.dpi > 0f) designCanvas.dpi / 72f
        else 1f
    }

    fun toDesignFontSize(pointFontSize: Float, argument: FontSizeCanvasArgument?): Float {
        val canvas = argument?.designCanvas ?: return pointFontSize
        val widthScale = getDesignWidthScale(canvas.pixelWidth)
        val dpiScale = getDpiScale(canvas)

        // Example: pixelWidth 750 and dpi 144 give widthScale 2 and dpiScale 2, so 12 points → 6 →
        // 12; toPointFontSize reverses this as 12 → 24 → 12.
        val widthAdjusted = pointFontSize / widthScale
        return if (dpiScale > 0f) widthAdjusted * dpiScale else widthAdjusted
    }

    fun toPointFontSize(fontSize: Float, argument: FontSizeCanvasArgument?): Int {
        val canvas = argument?.designCanvas ?: return roundFontSize(fontSize)
        val widthScale = getDesignWidthScale(canvas.pixelWidth)
        val dpiScale = getDpiScale(canvas)

        val toEliminate = fontSize * widthScale
        val pointSize = if (dpiScale > 0f) toEliminate / dpiScale else toEliminate
        return roundFontSize(pointSize)
    }
}
