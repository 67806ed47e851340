/*
 * Grid flow direction with its int code; parse(1) gives Y, while null or unknown codes such as 5
 * fall back to X.
 */
package com.fendevan.data.bean

import androidx.annotation.Keep

@Keep
enum class FlowGridDirection(val direction: Int) {
    X(0),  // 横向流动
    Y(1),
    ;

    companion object {
        fun parse(direction: Int?) = values().firstOrNull {
            direction != null && it.direction == direction
        } ?: X
    }
}
