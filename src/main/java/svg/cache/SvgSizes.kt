/*
 * Extension helpers read a document's size from its viewBox, else its declared size, and return 0
 * on IllegalArgumentException.
 */
package svg.cache

import kotlin.math.roundToInt
import svg.SvgDocument

fun SvgDocument.svgWidth(): Float {
    return try {
        this.viewBox()?.width() ?: this.documentWidth
    } catch (e: IllegalArgumentException) {
        0.0f
    }
}

fun SvgDocument.svgHeight(): Float {
    return try {
        this.viewBox()?.height() ?: this.documentHeight
    } catch (e: IllegalArgumentException) {
        0.0f
    }
}

fun SvgDocument.svgWidthPx(): Int {
    // roundToInt rounds halves up, so 10.5 gives 11.
    return svgWidth().roundToInt()
}

fun SvgDocument.svgHeightPx(): Int {
    return svgHeight().roundToInt()
}
