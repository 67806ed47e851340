package app.util.rounding

/**
 * Kotlin facade of [Float] and [Double] rounding.
 */
fun Double.roundDoubleToInt(): Int = Rounding.roundDoubleToInt(this)

fun Float.roundFloatToInt(): Int = Rounding.roundFloatToInt(this)

/**
 * Every facade throws IllegalArgumentException on NaN instead of returning zero as Math.round
 * would.
 */
fun Double.roundDoubleToLong(): Long = Rounding.roundDoubleToLong(this)

fun Float.roundFloatToLong(): Long = Rounding.roundFloatToLong(this)
