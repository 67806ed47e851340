/*
 * Pairs a window size class with its margins and compares instances by both fields.
 */
package app.ui.window

import com.fendevan.ui.theme.window.FRWindowSizeClass

/** Window size class together with the margins used for it. */
class FRWindowParams(
    private val windowSize: FRWindowSizeClass,
    private val margin: FRWindowMargin = windowSize.defaultMargins(),
) {
    override fun toString(): String = "FRWindow(windowSize=$windowSize, margin=$margin)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FRWindowParams) return false

        if (windowSize != other.windowSize) return false
        if (margin != other.margin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = windowSize.hashCode()
        result = 31 * result + margin.hashCode()
        return result
    }
}
