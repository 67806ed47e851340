/*
 * Maps stored integer layout mode codes to enum constants, and parse falls back to CENTER for a
 * null or unknown code.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
enum class LayoutMode(val mode: Int) {
    CENTER(0),
    FIX_START(1),
    FIX_END(2),
    FLEXIBLE(3);

    companion object {
        fun parse(mode: Int?): LayoutMode {
            for (value in values()) {
                if (mode != null && value.mode == mode) return value
            }
            return CENTER
        }
    }
}
