/*
 * Alignment options keyed by integer code, with CENTER as the parse fallback.
 */
package com.fendevan.data.bean

import androidx.annotation.Keep

@Keep
enum class LayoutComponentAlignment(val alignment: Int) {
    START(0),
    CENTER(1),
    END(2),
    BASELINE(3);

    companion object {
        /**
         * A null or unmatched code, such as 7, yields CENTER.
         */
        fun parse(alignment: Int?) : LayoutComponentAlignment {
            return values().firstOrNull{ it.alignment == alignment } ?: CENTER
        }
    }
}
