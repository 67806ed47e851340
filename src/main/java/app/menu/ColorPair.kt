package app.menu

/**
 * One colour of an SVG item: [first] is the colour the file holds, [second] the colour it is
 * shown in now (the item's colour map applied).
 */
data class ColorPair(val first: Int, val second: Int) {
    val newColor: Int get() = second

    /** The colour as the draft shows it. */
    val colorValue: Int get() = second
}
