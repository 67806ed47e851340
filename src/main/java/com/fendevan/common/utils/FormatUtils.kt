/*
 * Formats a Float with up to three decimals, rounding half up and dropping trailing zeros.
 */
package com.fendevan.common.utils

import java.math.RoundingMode
import java.text.DecimalFormat

fun Float.formatFloat(): String {
    val format = DecimalFormat("#.###")
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(this)
}
