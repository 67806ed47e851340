/*
 * Maps an index to a colour: indexes below the eleven palette entries return that entry, and any
 * larger index returns a random opaque colour.
 */
package com.fendevan.template.ui

import android.graphics.Color
import java.util.Random

/**
 * 颜色色板，下标超出色板范围时返回随机颜色
 */
object ColorPalette {
    private val palette =
        arrayOf(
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
            Color.parseColor("#00FDFF"),
        )

    fun getColor(index: Int): Int {
        return if (index < palette.size) {
            palette[index % palette.size]
        } else {
            // A new Random is built on each call, so one out-of-range index gives a different
            // colour each time; alpha 255 keeps it opaque.
            val r = Random()
            Color.argb(255, r.nextInt(256), r.nextInt(256), r.nextInt(256))
        }
    }
}
