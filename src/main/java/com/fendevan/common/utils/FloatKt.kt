/*
 * Formats a Float with at most three decimals, rounding half up and dropping trailing zeros:
 * 3.14159f gives "3.142" and 2.0f gives "2".
 */
package com.fendevan.common.utils

import java.math.RoundingMode
import java.text.DecimalFormat

fun Float.formatFloat(): String {
  val decimalFormat = DecimalFormat("#.###")
  decimalFormat.roundingMode = RoundingMode.HALF_UP
  return decimalFormat.format(this)
}
