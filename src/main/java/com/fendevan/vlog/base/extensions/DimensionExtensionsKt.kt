/*
 * Converts dp to pixels with the system display density. The Int results are truncated and then
 * clamped away from zero.
 */
package com.fendevan.vlog.base.extensions

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.core.math.MathUtils

fun Float.dpToPx(): Int = toClampedPixels(this * Resources.getSystem().displayMetrics.density)

fun Int.dpToPxInt(): Int = this.toFloat().dpToPx()

fun Float.dpToFloatPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.dpToFloatPxInt(): Float = this.toFloat().dpToFloatPx()

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
fun toClampedPixels(dp: Float): Int {
    // Any nonzero value keeps at least one pixel of its sign, e.g. 0.3 dp at density 2 gives 0.6,
    // which truncates to 0 and is clamped to 1.
    return if (dp == 0f) 0 else if (dp < 0) {
        MathUtils.clamp(dp.toInt(), Int.MIN_VALUE, -1)
    } else {
        MathUtils.clamp(dp.toInt(), 1, Int.MAX_VALUE)
    }
}
