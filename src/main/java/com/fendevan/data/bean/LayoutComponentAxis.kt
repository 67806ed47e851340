/*
 * Axis options keyed by integer; parse returns X for null or unmatched codes, such as 5.
 */
package com.fendevan.data.bean

import androidx.annotation.Keep

@Keep
enum class LayoutComponentAxis(val axis: Int) {
    X(0),
    Y(1),
    Z(2);

    companion object {
        fun parse(axis: Int?) : LayoutComponentAxis {
            return values().firstOrNull{ it.axis == axis } ?: X
        }
    }
}
