/*
 * Maps integer axis codes to X, Y or Z, and parse returns X when the code is null or matches no
 * constant.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
enum class LayoutStackAxis(val axis: Int) {
    X(0),
    Y(1),
    Z(2);

    companion object {
        fun parse(axis: Int?): LayoutStackAxis {
            for (value in values()) {
                if (axis != null && value.axis == axis) return value
            }
            return X
        }
    }
}
