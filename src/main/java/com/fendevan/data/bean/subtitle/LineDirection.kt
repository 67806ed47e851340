/*
 * Maps an integer direction code to a line direction, and parse returns TOP_TO_BOTTOM for any code
 * that no constant carries, such as 7.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
enum class LineDirection(val direction: Int) {
    TOP_TO_BOTTOM(0),
    RIGHT_TO_LEFT(1),
    LEFT_TO_RIGHT(2);

    companion object {
        fun parse(direction: Int): LineDirection {
            for (value in values()) {
                if (value.direction == direction) return value
            }
            return TOP_TO_BOTTOM
        }
    }
}
