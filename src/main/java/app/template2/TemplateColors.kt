/*
 * Gives template cards an accent color: an index inside the fixed palette returns that entry, and
 * any other index returns a newly generated random opaque color.
 */
package app.template2

import android.graphics.Color
import java.util.Random

object TemplateColors {

    private val PALETTE: Array<Int> = arrayOf(
        Color.parseColor("#FFCC01"),
        Color.parseColor("#FF7800"),
        Color.parseColor("#EE6DFF"),
        Color.parseColor("#00B4FF"),
        Color.parseColor("#F7151A"),
        Color.parseColor("#1DCF69"),
        Color.parseColor("#FF7800"),
        Color.parseColor("#006FFF"),
        Color.parseColor("#FF448B"),
        Color.parseColor("#7000FF"),
        Color.parseColor("#00FDFF")
    )

    /**
     * The branch already requires index to be below the palette size, so the modulo never wraps.
     * For example, colorAt(11) skips the palette and builds a new Random, so two calls give two
     * different colors.
     */
    fun colorAt(index: Int): Int {
        if (index < PALETTE.size) {
            return PALETTE[index % PALETTE.size]
        }
        val random = Random()
        return Color.argb(0xFF, random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }
}
