/*
 * Maps integer codes to text alignments. parse returns LEFT for null or for an unmatched code such
 * as 7.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
enum class TextAlignment(val alignment: Int) {
    LEFT(0),
    RIGHT(1),
    CENTER(2);

    companion object {
        fun parse(alignment: Int?): TextAlignment {
            return values().firstOrNull { it.alignment == alignment } ?: LEFT
        }
    }
}
