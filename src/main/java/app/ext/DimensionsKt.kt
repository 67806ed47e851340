/*
 * Converts dp to pixels using the system display density. The Int-returning variants truncate but
 * keep any nonzero input at least one pixel in magnitude; the Float variants apply no rounding.
 * Example with density 2.75: 1.5f gives 4.125, so 4 or 4.125f.
 */
package app.ext

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.core.math.MathUtils

// 放大为像素
@Suppress("NOTHING_TO_INLINE")
fun Float.dpToPixels(): Int = clampToPixels(this * Resources.getSystem().displayMetrics.density)
/**
 * Widens to Float first so the same clamping rule applies to Int dp values.
 */
inline fun Int.dpToPixelsInt(): Int = this.toFloat().dpToPixels()
// 不做取整的放大为像素
fun Float.dpToPixelsFloat(): Float = this * Resources.getSystem().displayMetrics.density
inline fun Int.dpToPixelsFloatInt(): Float = this.toFloat().dpToPixelsFloat()

/**
 * 如果dp为正数，取整后要至少保留1像素，负数至少保留-1像素
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
fun clampToPixels(dp: Float): Int {
    // Truncates toward zero: 2.7 gives 2, 0.4 gives 1, -0.4 gives -1. Zero gives 0.
    return if (dp == 0f) 0 else if (dp < 0) {
        // Upper bound -1 turns anything in (-1, 0) into -1.
        MathUtils.clamp(dp.toInt(), Int.MIN_VALUE, -1)
    } else {
        // Lower bound 1 lifts anything in (0, 1) to 1.
        MathUtils.clamp(dp.toInt(), 1, Int.MAX_VALUE)
    }
}
