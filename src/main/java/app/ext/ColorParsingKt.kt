package app.ext

import android.graphics.Color
import android.text.TextUtils

/**
 * Parses "RRGGBB", "#RRGGBB" or "#RRGGBBAA" into a color int; an empty string or a lone "#" gives
 * TRANSPARENT.
 */
fun String.toColorInt(): Int {
    if (TextUtils.isEmpty(this.replace("#", ""))) return Color.TRANSPARENT
    if (this.length == 6) {
        return Color.parseColor("#$this")
    }
    if (this.length == 7) {
        return Color.parseColor(this)
    }
    // #RRGGBBAA 转为 #AARRGGBB
    val toCharArray = toCharArray()
    val builder = StringBuilder()
    // Moves the last two digits to the front: "#11223344" becomes "#44112233".
    for (i in toCharArray.indices) {
        when (i) {
            0 -> builder.append(toCharArray[0])
            1 -> builder.append(toCharArray[7])
            2 -> builder.append(toCharArray[8])
            else -> builder.append(toCharArray[i - 2])
        }
    }
    return Color.parseColor(builder.toString())
}
