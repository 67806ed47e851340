/*
 * Float extension functions that convert lengths among pixels, inches, centimetres and
 * millimetres, using 2.54 cm and 25.4 mm per inch. Every pixel conversion passes through inches.
 */
package app.support

// `resolution` is given in pixels per inch.

fun Float.pixelsToUnits(
    resolution: Float,
): Float {
    // Yields inches: 300f.pixelsToUnits(150f) is 2f. A zero resolution gives Infinity or NaN
    // rather than throwing.
    return this / resolution
}

fun Float.cmToMm(): Float {
    return this * 10
}

fun Float.cmToInch(): Float {
    return this / 2.54f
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

fun Float.mmToCm(): Float {
    return this / 10
}

fun Float.pixelsToMm(
    resolution: Float,
): Float {
    // Converts pixels to inches, then inches to mm. For example, 300 px at 150 ppi is 2 in, which
    // is 50.8 mm.
    return this / resolution * 25.4f
}

fun Float.pixelsToCm(
    resolution: Float,
): Float {
    return this / resolution * 2.54f
}

fun Float.cmToPixels(
    resolution: Float,
): Float {
    return this / 2.54f * resolution
}

fun Float.mmToPixels(
    resolution: Float,
): Float {
    return this / 25.4f * resolution
}

fun Float.unitsToPixels(
    resolution: Float,
): Float {
    return this * resolution
}
