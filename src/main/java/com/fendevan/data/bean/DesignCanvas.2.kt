package com.fendevan.data.bean

import android.util.SizeF

const val DEFAULT_DPI = 144


/**
 * 获取 width x height 单位分辨率
 *
 * unitName 单位
 *
 */
fun DesignCanvas.getCanvasSpecification(unitName: String) =
    "$pixelWidth x $pixelHeight ${unitName}"

fun DesignCanvas.getPixelWidthInt(): Int = pixelWidth.toInt()

fun DesignCanvas.getPixelHeightInt(): Int = pixelHeight.toInt()

/**
 * Converts the pixel size into the display unit. With dpi 0 or below, or a unit other than IN, CM
 * or MM, the pixel size is returned unchanged.
 */
fun DesignCanvas.getDisplayUnitSizeF(): SizeF {
    val unit = Units.parse(displayUnit)
    var displayWidth = this.pixelWidth
    var displayHeight = this.pixelHeight
    if (dpi > 0) {
        when (unit) {
            Units.IN -> {
                displayWidth = this.pixelWidth / this.dpi
                displayHeight = this.pixelHeight / this.dpi
            }
            Units.CM -> {
                // 2.54 cm per inch, so 288 px at dpi 144 is 2 in, or 5.08 cm.
                displayWidth = this.pixelWidth / this.dpi * 2.54f
                displayHeight = this.pixelHeight / this.dpi * 2.54f
            }
            Units.MM -> {
                displayWidth = this.pixelWidth / this.dpi * 25.4f
                displayHeight = this.pixelHeight / this.dpi * 25.4f
            }
            else -> {}
        }
    }
   return SizeF(displayWidth, displayHeight)
}
