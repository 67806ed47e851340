/*
 * Turns a Long packed as red, green, blue, alpha bytes into an Android ARGB int.
 */
package app.media2

import android.graphics.Color

fun toArgbColor(color: Long): Int {
    val argbColor = Color.argb(
        (color.toInt() and 0xFF),
        (color shr 24).toInt() and 0xFF,
        (color shr 16).toInt() and 0xFF,
        (color shr 8).toInt() and 0xFF
    )
    return argbColor
}
