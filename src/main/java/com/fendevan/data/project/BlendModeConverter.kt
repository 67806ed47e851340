package com.fendevan.data.project

/**
 * Converts between the BLEND_MODE_* values below and the blend mode bytes.
 */

// No effect between foreground and background.
private const val BLEND_MODE_NONE = 0

// Retains the smallest components of the foreground and background.
private const val BLEND_MODE_DARKEN = 1

// Multiplies the components of the foreground and background, and divides by 255.
private const val BLEND_MODE_MULTIPLY = 2

// Divides the inverted background by the foreground.
// The result is inverted to produce the final blended color.
private const val BLEND_MODE_COLOR_BURN = 3

// Retains the largest components of the foreground and background.
private const val BLEND_MODE_LIGHTEN = 4

// Multiplies the inverted components of the foreground and background, divides by 255,
// and inverts the result.
private const val BLEND_MODE_SCREEN = 5

// Divides the background by the inverted foreground.
private const val BLEND_MODE_COLOR_DODGE = 6

// Multiplies the components of the foreground and background,
// divides by 255, and doubles the result.
private const val BLEND_MODE_OVERLAY = 7

// Because of the large number of calculations involved,
// this mode is somewhat complicated.
// Calculations are described by the mode equation.
private const val BLEND_MODE_SOFT_LIGHT = 8

// Multiplies the components of the foreground and background, and doubles the result.
private const val BLEND_MODE_HARD_LIGHT = 9

// Subtracts the components of the finished image from the foreground or background.
private const val BLEND_MODE_DIFFERENCE = 10

// Subtracts inverted components of the foreground from the background,
// with a local effect of unchanging or darkening the background greatly,
// with opposite result if the foreground is inverted.
private const val BLEND_MODE_EXCLUSION = 11

// Creates a color with the hue of the foreground and the saturation and luminosity of the background.
private const val BLEND_MODE_HUE = 12

// Creates a color with the saturation of the foreground and the hue and luminosity of the background.
private const val BLEND_MODE_SATURATION = 13

// Creates a color with the hue and saturation of the foreground and with the luminosity of the background.
private const val BLEND_MODE_COLOR = 14

// Creates a color with the luminosity of the foreground and the hue and saturation of the background.
private const val BLEND_MODE_LUMINOSITY = 15

/**
 * Values 0 to 15 map to themselves in both directions, so a round trip keeps any known mode.
 */
object BlendModeConverter {
    // Unknown values map to 0 (none)
    fun parseBlendMode(blendMode: Int): Byte {
        // Out-of-range ints become 0 instead of being narrowed by toByte. Without this, 257 would
        // become 1 (darken).
        return when (blendMode) {
            BLEND_MODE_NONE -> 0
            BLEND_MODE_DARKEN -> 1
            BLEND_MODE_MULTIPLY -> 2
            BLEND_MODE_COLOR_BURN -> 3
            BLEND_MODE_LIGHTEN -> 4
            BLEND_MODE_SCREEN -> 5
            BLEND_MODE_COLOR_DODGE -> 6
            BLEND_MODE_OVERLAY -> 7
            BLEND_MODE_SOFT_LIGHT -> 8
            BLEND_MODE_HARD_LIGHT -> 9
            BLEND_MODE_DIFFERENCE -> 10
            BLEND_MODE_EXCLUSION -> 11
            BLEND_MODE_HUE -> 12
            BLEND_MODE_SATURATION -> 13
            BLEND_MODE_COLOR -> 14
            BLEND_MODE_LUMINOSITY -> 15
            else -> 0
        }.toByte()
    }

    /**
     * The byte is read as signed, so any code outside 0 to 15, including negative bytes, is
     * treated as no blending.
     */
    fun toBlendMode(blendMode: Byte): Int = when (blendMode.toInt()) {
        0 -> BLEND_MODE_NONE
        1 -> BLEND_MODE_DARKEN
        2 -> BLEND_MODE_MULTIPLY
        3 -> BLEND_MODE_COLOR_BURN
        4 -> BLEND_MODE_LIGHTEN
        5 -> BLEND_MODE_SCREEN
        6 -> BLEND_MODE_COLOR_DODGE
        7 -> BLEND_MODE_OVERLAY
        8 -> BLEND_MODE_SOFT_LIGHT
        9 -> BLEND_MODE_HARD_LIGHT
        10 -> BLEND_MODE_DIFFERENCE
        11 -> BLEND_MODE_EXCLUSION
        12 -> BLEND_MODE_HUE
        13 -> BLEND_MODE_SATURATION
        14 -> BLEND_MODE_COLOR
        15 -> BLEND_MODE_LUMINOSITY
        else -> BLEND_MODE_NONE
    }
}
