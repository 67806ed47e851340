/*
 * Converts lengths among pixels, inches, centimetres and millimetres, treating resolution as
 * pixels per inch, with 2.54 cm and 25.4 mm per inch.
 */
package app.util2

/**
 * Example: 300f.pxToCm(150) is 300/150 = 2 inches, times 2.54 = 5.08 cm; a zero resolution gives
 * Infinity or NaN.
 */
fun Float.pxToCm(resolution: Int): Float {
    return this / resolution * 2.54f
}

fun Float.pxToInch(resolution: Int): Float {
    return this / resolution
}

fun Float.pxToMm(resolution: Int): Float {
    return this / resolution * 25.4f
}

fun Float.cmToInch(): Float {
    return this / 2.54f
}

fun Float.cmToMm(): Float {
    return this * 10f
}

fun Float.mmToCm(): Float {
    return this / 10f
}

fun Float.mmToInch(): Float {
    return this / 25.4f
}

fun Float.inchToCm(): Float {
    return this * 2.54f
}

fun Float.inchToMm(): Float {
    return this * 25.4f
}

fun Float.cmToPx(resolution: Int): Float {
    return this / 2.54f * resolution
}

fun Float.inchToPx(resolution: Int): Float {
    return this * resolution
}

fun Float.mmToPx(resolution: Int): Float {
    return this / 25.4f * resolution
}
