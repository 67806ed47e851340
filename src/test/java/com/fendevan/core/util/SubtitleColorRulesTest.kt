/*
 * Checks how ColorUtils2 converts between Android ARGB ints and RGBA, how it falls back on
 * malformed input, and how it blends colors channel by channel.
 */
package com.fendevan.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

class SubtitleColorRulesTest {

    @Test
    fun rgbaHexAndIntsRoundTripThroughArgbColors() {
        val halfBlue = 0x800000FF.toInt()
        assertEquals("0000ff80", ColorUtils2.toRgbaHex(halfBlue))
        assertEquals(halfBlue, ColorUtils2.parseRgbaHex("0000ff80"))
        val packed = ColorUtils2.toRgbaInt(0xFF102030.toInt())
        assertEquals(0x102030FF, packed)
        assertEquals(0xFF102030.toInt(), ColorUtils2.swapArgbChannels(packed))
        // toAndroidColor reads the Long as RGBA: 0xFF000080 is red FF with alpha 80, so the ARGB
        // result is 0x80FF0000.
        assertEquals(0x80FF0000.toInt(), toAndroidColor(0xFF000080L))
    }

    @Test
    fun malformedColorsFallBackOrAreTolerated() {
        assertEquals(0, ColorUtils2.parseRgbaHex("ff0000"))
        assertEquals(0, ColorUtils2.parseRgbaHex("zz0000ff"))
        assertEquals(0, ColorUtils2.parseRgbaHex(null))
        assertEquals(0xFFFF0000.toInt(), ColorUtils2.parseColor("  ##ff0000 "))
    }

    @Test
    fun blendingIsLinearPerChannelAndTruncates() {
        val from = 0xFF000000.toInt()
        val to = 0xFFFF0000.toInt()
        assertEquals(from, ColorUtils2.blendColors(0f, from, to))
        assertEquals(to, ColorUtils2.blendColors(1f, from, to))
        // Half of 255 is 127.5, and the blend truncates it to 0x7F rather than rounding to 0x80.
        assertEquals(0xFF7F0000.toInt(), ColorUtils2.blendColors(0.5f, from, to))
    }
}
