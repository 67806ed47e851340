/*
 * Extension helpers that compare a parameter value with a target by its declared type string, and
 * that work out and format the fractional digits of numbers; they share no state.
 */
package com.fendevan.ai.ui.widget

import com.fendevan.ai.request.model.ParamType
import java.text.DecimalFormat

object ParamValueUtils {
    /**
     * True only when paramType matches one of the six ParamType entries and both values are
     * exactly that Kotlin type and equal. There is no widening, so Int 1 against Long 1L under
     * IntType is false, and floats compare exactly. An unknown type gives false, and any exception
     * is printed and also gives false.
     */
    fun Any.matchesValue(targetValue: Any, paramType: String): Boolean {
        return try {
            when (paramType) {
                ParamType.StringType.type -> {
                    when {
                        targetValue is String -> targetValue == this as? String ?: false
                        else -> false
                    }
                }
                ParamType.IntType.type -> {
                    when {
                        targetValue is Int -> targetValue == this as? Int ?: false
                        else -> false
                    }
                }
                ParamType.LongType.type -> {
                    when {
                        targetValue is Long -> targetValue == this as? Long ?: false
                        else -> false
                    }
                }
                ParamType.FloatType.type -> {
                    when {
                        targetValue is Float -> this is Float && targetValue == this
                        else -> false
                    }
                }
                ParamType.DoubleType.type -> {
                    when {
                        targetValue is Double -> this is Double && targetValue == this
                        else -> false
                    }
                }
                ParamType.Bool.type -> {
                    when {
                        targetValue is Boolean -> targetValue == this as? Boolean ?: false
                        else -> false
                    }
                }
                else -> false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The receiver is a decimal count: 2 yields the pattern '#0.00', so 3.14159 formats as '3.14';
     * any count other than 1 or 2 falls back to '#', which prints no fraction.
     */
    fun Int.decimalFormatFor(): DecimalFormat {
        return when (this) {
            1 -> DecimalFormat("#0.0")
            2 -> DecimalFormat("#0.00")
            else -> DecimalFormat("#")
        }
    }

    /**
     * Wraps non-empty text in single quotes and adds a trailing space, so abc becomes 'abc'
     * followed by a space; null or empty text gives an empty string.
     */
    fun String?.quoteOrEmpty(): String {
        return if (this.isNullOrEmpty()) "" else "\'$this\' "
    }

    fun Float.isWholeNumber(): Boolean {
        // toInt truncates toward zero. Any value less than 0.000001 away from that integer counts
        // as whole.
        return kotlin.math.abs(this - this.toInt()) < 0.000001f
    }

    /**
     * Counts the characters after the dot in toString(); 2f prints as '2.0' and gives 1, while NaN
     * and infinities print without a dot and give 0.
     */
    fun Float.decimalPlacesOfFloat(): Int {
        val decimalPlaces: Int
        val primalString = this.toString()
        if (primalString.contains('.')) {
            decimalPlaces = primalString.length - primalString.indexOf('.') - 1
        } else {
            decimalPlaces = 0
        }
        return decimalPlaces
    }

    fun Double.decimalPlacesOfDouble(): Int {
        val decimalPlaces: Int
        val primalString = this.toString()
        if (primalString.contains('.')) {
            decimalPlaces = primalString.length - primalString.indexOf('.') - 1
        } else {
            decimalPlaces = 0
        }
        return decimalPlaces
    }
}
