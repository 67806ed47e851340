/*
 * Converts Double and Float to Int or Long with Math.round and rejects NaN with
 * IllegalArgumentException; only the Double-to-Int path clamps out-of-range values itself.
 */
package app.util.rounding

/**
 * [Float] and [Double] rounding methods.
 */
internal object Rounding : RoundingBase() {

    fun roundDoubleToInt(value: Double): Int = when {
        value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
        // Clamping before toInt matters: Math.round on a Double returns a Long, so 3e9 would
        // otherwise wrap to a negative Int.
        value > Int.MAX_VALUE -> Int.MAX_VALUE
        value < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(value).toInt()
    }

    fun roundFloatToInt(value: Float): Int = when {
        value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
        else -> Math.round(value)
    }

    fun roundDoubleToLong(value: Double): Long = when {
        value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
        else -> java.lang.Math.round(value)
    }

    fun roundFloatToLong(value: Float): Long = roundDoubleToLong(value.toDouble())
}
