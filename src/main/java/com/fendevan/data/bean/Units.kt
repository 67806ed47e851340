/*
 * Converts a width and height in a physical unit to pixels at a given dpi, and maps stored
 * ordinals or names back to a unit, falling back to PX.
 */
package com.fendevan.data.bean

import android.util.SizeF

enum class Units {
    PX, IN, MM, CM;

    fun getPixel(width: Float, height: Float, dpi: Int): SizeF {
        return when (this) {
            IN -> SizeF(width * dpi, height * dpi)
            CM -> SizeF(width * dpi / 2.54f, height * dpi / 2.54f)
            MM -> SizeF(width * dpi / 25.4f, height * dpi / 25.4f)
            // PX drops the fractional part, so 10.7 becomes 10.
            PX -> SizeF(width.toInt().toFloat(), height.toInt().toFloat())
        }
    }

    companion object {

        /**
         * A null or out-of-range mode gives PX, and ordinals follow declaration order, so
         * reordering the constants changes parsed values.
         */
        fun parse(mode: Int?): Units {
            return values().firstOrNull { (mode != null) && (it.ordinal == mode) } ?: PX
        }

        fun matchUnit(name: String): Units {
            return values().firstOrNull { it.name.equals(name, true) } ?: PX
        }
    }
}
