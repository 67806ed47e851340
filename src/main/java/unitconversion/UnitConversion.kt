package unitconversion

/*
 * Canvas size units of the custom size screen: an inch holds 2.54 cm and 25.4 mm, and a pixel
 * length depends on the resolution in pixels per inch (as Units.getPixel counts them).
 */

private const val CM_PER_INCH = 2.54f
private const val MM_PER_INCH = 25.4f

fun Float.inchToPx(resolution: Int): Float = this * resolution

fun Float.cmToPx(resolution: Int): Float = this * resolution / CM_PER_INCH

fun Float.mmToPx(resolution: Int): Float = this * resolution / MM_PER_INCH

fun Float.pxToInch(resolution: Int): Float = this / resolution

fun Float.pxToCm(resolution: Int): Float = this / resolution * CM_PER_INCH

fun Float.pxToMm(resolution: Int): Float = this / resolution * MM_PER_INCH

fun Float.inchToCm(): Float = this * CM_PER_INCH

fun Float.inchToMm(): Float = this * MM_PER_INCH

fun Float.cmToInch(): Float = this / CM_PER_INCH

fun Float.mmToInch(): Float = this / MM_PER_INCH

fun Float.cmToMm(): Float = this * 10f

fun Float.mmToCm(): Float = this / 10f
