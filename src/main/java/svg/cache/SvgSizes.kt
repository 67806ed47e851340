package svg.cache

import app.math.MathUtil
import app.vector.ImageDimensions

fun ImageDimensions.svgWidth(): Float {
    return try {
        // Bounds win when present. An IllegalArgumentException yields 0.
        this.getBounds()?.width() ?: this.getWidth()
    } catch (e: IllegalArgumentException) {
        0.0f
    }
}

fun ImageDimensions.svgHeight(): Float {
    return try {
        this.getBounds()?.height() ?: this.getHeight()
    } catch (e: IllegalArgumentException) {
        0.0f
    }
}

fun ImageDimensions.svgWidthPx(): Int {
    // Rounds the float size to whole pixels.
    return MathUtil.round(svgWidth())
}

fun ImageDimensions.svgHeightPx(): Int {
    return MathUtil.round(svgHeight())
}
