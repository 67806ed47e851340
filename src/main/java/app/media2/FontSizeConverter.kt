package app.media2

import com.fendevan.data.bean.DesignCanvas

object FontSizeConverter {
    private fun roundToPixel(fontSize: Float): Int {
        // Adds 0.5 and truncates toward zero: 10.5 gives 11 and 10.4 gives 10.
        return (fontSize + 0.5).toInt()
    }

    /**
     * 375 is the reference width; a non-positive width leaves the size unscaled.
     */
    private fun designScale(pixelWidth: Float): Float {
        return if (pixelWidth > 0) {
            pixelWidth / 375f
        } else {
            1f
        }
    }

    /**
     * A non-positive dpi leaves the size unscaled.
     */
    private fun dpiScale(designCanvas: DesignCanvas): Float {
        return if (designCanvas.dpi > 0) {
            designCanvas.dpi / 72f
        } else {
            1f
        }
    }

    /**
     * Converts font size from design canvas coordinate system to pixel coordinate system.
     *
     * Formula: fontSize / (pixelWidth / 375) * (dpi / 72)
     *
     * @param pointFontSize font size in design canvas
     * @param argument canvas info, can be null
     * @return font size in pixel coordinate system, returns pointFontSize unchanged if argument or its canvas is null
     */
    fun toPixelFontSize(pointFontSize: Float, argument: FontSizeCanvasArgument?): Float {
        val canvas = argument?.designCanvas ?: return pointFontSize
        val sizeScale = designScale(canvas.pixelWidth)
        val dpiFactor = dpiScale(canvas)
        val baseSize = pointFontSize / sizeScale
        return if (dpiFactor > 0) baseSize * dpiFactor else baseSize
    }

    /**
     * Converts font size from pixel coordinate system to design canvas coordinate system for display.
     *
     * Formula: fontSize * (pixelWidth / 375) / (dpi / 72)
     *
     * @param fontSize font size in pixel coordinate system
     * @param argument canvas info, can be null
     * @return font size in design canvas coordinate system, returns rounded fontSize if argument or its canvas is null
     */
    fun toDisplayFontSize(fontSize: Float, argument: FontSizeCanvasArgument?): Int {
        val canvas = argument?.designCanvas ?: return roundToPixel(fontSize)
        val sizeScale = designScale(canvas.pixelWidth)
        val dpiFactor = dpiScale(canvas)
        val designSize = fontSize * sizeScale
        return roundToPixel(if (dpiFactor > 0) designSize / dpiFactor else designSize)
    }
}
