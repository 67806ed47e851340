/*
 * Converts an RGBA-packed long to an Android ARGB int; for example, 0xFF000080 yields red 255,
 * alpha 128.
 */
@file:JvmName("ColorConverter")

package com.fendevan.core.util

import android.graphics.Color

/**
 * (0xrrggbbaa) -> Android ARGB color
 */
fun toAndroidColor(color: Long): Int {
    return Color.argb(
        color.and(255).toInt(),
        color.shr(24).and(255).toInt(),
        color.shr(16).and(255).toInt(),
        color.shr(8).and(255).toInt()
    )
}
