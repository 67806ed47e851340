/*
 * Extension helpers on DesignCanvas: whole-pixel sizes, a size label, and the pixel size converted
 * into the display unit through dpi.
 */
@file:JvmName("DesignCanvasKt")

package com.fendevan.data.bean

import android.util.SizeF

const val DEFAULT_DPI: Float = 144f

/**
 * toInt truncates toward zero, so 1023.9 becomes 1023.
 */
val DesignCanvas.pixelWidthInt get() = pixelWidth.toInt()

val DesignCanvas.pixelHeightInt get() = pixelHeight.toInt()

fun DesignCanvas.getCanvasSpecification(unitName: String): String {
    return "${pixelWidth} x ${pixelHeight} ${unitName}"
}

val DesignCanvas.displayUnitSizeF: SizeF
    get() {
        val unit = Units.Companion.parse(displayUnit)
        var displayWidth = pixelWidth
        var displayHeight = pixelHeight
        // If dpi is zero or below, or the unit is not IN, CM or MM, the pixel values are returned
        // unchanged.
        if (dpi > 0) {
            when (unit) {
                Units.IN -> {
                    displayWidth = pixelWidth / dpi
                    displayHeight = pixelHeight / dpi
                }
                // 1 英寸 = 2.54 厘米
                Units.CM -> {
                    // Example: 1440 px at 144 dpi is 10 inches, which gives 25.4 cm.
                    displayWidth = pixelWidth / dpi * 2.54f
                    displayHeight = pixelHeight / dpi * 2.54f
                }
                // 1 英寸 = 25.4 毫米
                Units.MM -> {
                    displayWidth = pixelWidth / dpi * 25.4f
                    displayHeight = pixelHeight / dpi * 25.4f
                }
                else -> {
                }
            }
        }
        return SizeF(displayWidth, displayHeight)
    }
