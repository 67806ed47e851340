/*
 * Parses hex color strings into ARGB ints. It accepts six digits, with or without a leading '#',
 * and a nine-character form whose alpha pair sits at the end.
 */
@file:JvmName("ColorExtensionsKt")

package com.fendevan.vlog.base.extensions

import android.graphics.Color
import android.text.TextUtils

fun String.toColorInt(): Int {
    // An empty string, or one holding only '#', gives transparent.
    if (TextUtils.isEmpty(this.replace("#", ""))) {
        return Color.TRANSPARENT
    }

    return when {
        length == 6 -> {
            Color.parseColor("#${this}")
        }
        length == 7 -> {
            Color.parseColor(this)
        }
        else -> {
            // Moves the last two characters to just after '#', e.g. '#11223344' becomes
            // '#44112233'; a string shorter than nine characters throws here.
            val charArray = this.toCharArray()
            val sb = StringBuilder()
            for (index in charArray.indices) {
                when (index) {
                    0 -> sb.append(charArray[0])
                    1 -> sb.append(charArray[7])
                    2 -> sb.append(charArray[8])
                    else -> sb.append(charArray[index - 2])
                }
            }
            Color.parseColor(sb.toString())
        }
    }
}
