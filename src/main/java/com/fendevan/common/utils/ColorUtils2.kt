/*
 * Ranks palette colors by how far they are from a main color and turns that ranking into
 * background, text and SVG fill colors. Each distance takes a hex string or ARGB int down to 0–255
 * RGB, then through rgbToXyz, xyzToLab and ciede2000. buildFillColorStyle runs that chain for each
 * palette entry, sorts with DiffColorComparator and picks the title color with contrastRatio. No
 * state is kept between calls.
 */
package com.fendevan.common.utils

import android.graphics.Color
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class ColorUtils2 {

    companion object {

        /**
         * Text and background colors are ARGB ints from Color.parseColor. svgFillColors keeps the
         * ranked hex strings, minus the one nearest the main color.
         */
        data class FillColorStyle(
            val backgroundColor: Int,
            val titleTextColor: Int,
            val subtitleTextColor: Int,
            val contentTextColor: Int,
            val svgFillColors: List<String>
        )

        /**
         * colorDiff is a var because buildFillColorStyle creates each entry first and fills in the
         * distance afterwards. The default only holds until then.
         */
        data class DiffColor(
            val colorHex: String,
            var colorDiff: Double = Double.MIN_VALUE,
        )

        private class DiffColorComparator : Comparator<DiffColor> {
            override fun compare(first: DiffColor, second: DiffColor): Int {
                // The arguments are swapped so the sort runs largest distance first: for distances
                // 5 and 12, compare(5, 12) is positive, so 12 sorts ahead.
                return (second.colorDiff compareTo first.colorDiff)
            }
        }
        /**
         * Returns null for a null or blank main color, or for a null, empty or under-three-entry
         * palette. Example: distances 10, 40 and 25 sort to [40, 25, 10]. The 40 color becomes the
         * background, and the 25 color becomes the subtitle and content. svgFillColors holds the
         * 40 and 25 hex strings. The title is whichever of the 25 and 10 colors contrasts more
         * with the background. A hex that Color.parseColor cannot read throws.
         */
        fun buildFillColorStyle(mainHexColor: String?, fillHexColors: List<String>?): FillColorStyle? {
            if (mainHexColor.isNullOrBlank() || fillHexColors.isNullOrEmpty()) {
                return null
            }
            return fillHexColors.map { DiffColor(colorHex = it) }
                .onEach {
                    // Equal distances keep their input order because sortedWith is stable.
                    it.colorDiff = colorDiffFromHex(mainHexColor, it.colorHex)
                }
                .sortedWith(DiffColorComparator())
                .map { it.colorHex }
                .takeIf { it.size >= 3 }
                ?.let {
                    // The background uses the color farthest from the main color, and the title the
                    // remaining color with the highest contrast against it. The subtitle and content
                    // use the second farthest.
                    val backgroundColor = Color.parseColor(it.first())
                    // drop(1) keeps the background out of the title candidates. At least two
                    // candidates remain, so maxByOrNull never returns null here.
                    val titleTextColor = it.drop(1).map { hex -> Color.parseColor(hex) }
                        .maxByOrNull { color -> contrastRatio(backgroundColor, color) }!!
                    val subtitleTextColor = Color.parseColor(it[1])
                    val contentTextColor = Color.parseColor(it[1])
                    val svgFillColors = it.toMutableList().apply { removeAt(it.lastIndex) }
                    return FillColorStyle(
                        backgroundColor = backgroundColor,
                        titleTextColor = titleTextColor,
                        subtitleTextColor = subtitleTextColor,
                        contentTextColor = contentTextColor,
                        svgFillColors = svgFillColors
                    )
                }
        }

        /**
         * 计算颜色值
         *
         * @param colorHex1 color1 的16进制颜色值
         * @param colorHex2 color2 的16进制颜色值
         * @return 从color1到color2的颜色变化的最小值
         */
        /** WCAG contrast ratio (1 to 21) of a colour over an opaque background. */
        fun contrastRatio(backgroundColor: Int, color: Int): Double =
            androidx.core.graphics.ColorUtils.calculateContrast(color, backgroundColor)

        /**
         * Identical inputs give 0, and swapping the arguments gives the same value, since every
         * difference term is absolute or a symmetric average.
         */
        fun colorDiffFromHex(colorHex1: String, colorHex2: String): Double {
            val labColor1 = hexToLab(colorHex1)
            val labColor2 = hexToLab(colorHex2)
            return ciede2000(labColor1[0], labColor1[1], labColor1[2], labColor2[0], labColor2[1], labColor2[2])
        }

        /**
         * 计算颜色值
         *
         * @param colorInt1 color1 的int形式颜色值
         * @param colorInt2 color2 的int形式颜色值
         * @return 从color1到color2的颜色变化的最小值
         */
        fun colorDiffFromInt(colorInt1: Int, colorInt2: Int): Double {
            // Shifts pull out the red, green and blue bytes and drop alpha: 0xFF336699 gives 51,
            // 102 and 153.
            val labColor1 = rgbToLab((colorInt1 shr 16) and 0xFF, (colorInt1 shr 8) and 0xFF, colorInt1 and 0xFF)
            val labColor2 = rgbToLab((colorInt2 shr 16) and 0xFF, (colorInt2 shr 8) and 0xFF, colorInt2 and 0xFF)
            return ciede2000(labColor1[0], labColor1[1], labColor1[2], labColor2[0], labColor2[1], labColor2[2])
        }

        fun hexToLab(colorHex: String): DoubleArray {
            val colorInt = Color.parseColor(colorHex)
            return rgbToLab((colorInt shr 16) and 0xFF, (colorInt shr 8) and 0xFF, colorInt and 0xFF)
        }

        /**
         * Hue angles come from atan of b over the scaled a and stay in radians. They are turned
         * into degrees only inside rT, where they are compared with 275. The result combines the
         * lightness, chroma and hue differences, each divided by its weight sL, sC or sH, plus the
         * rT cross term.
         */
        fun ciede2000(l1: Double, a1: Double, b1: Double, l2: Double, a2: Double, b2: Double): Double {
            val avgC1C2 = (sqrt(a1 * a1 + b1 * b1) + sqrt(a2 * a2 + b2 * b2)) / 2.0
            // This factor is 1.5 when the average chroma is 0 and falls toward 1 as chroma grows.
            val g = (1.0 - sqrt(avgC1C2.pow(7) / (avgC1C2.pow(7) + 25.0.pow(7)))) * 0.5 + 1.0
            val a1Prime = a1 * g
            val c1Prime = sqrt(a1Prime.pow(2) + b1.pow(2))
            val h1Prime = atan(b1 / a1Prime)
            val a2Prime = a2 * g
            val c2Prime = sqrt(a2Prime.pow(2) + b2.pow(2))
            val h2Prime = atan(b2 / a2Prime)
            val deltaLPrime = abs(l1 - l2) * 1.0
            val deltaCPrime = abs(c1Prime - c2Prime) * 1.0
            val deltahPrime = abs(h1Prime - h2Prime) * 1.0
            val deltaHPrime = 2 * sqrt(c1Prime * c2Prime) * sin(deltahPrime / 2)
            val avgLPrime = (l1 + l2) / 2.0
            val avgCPrime = (c1Prime + c2Prime) / 2.0
            val avgHPrime = (h1Prime + h2Prime) / 2.0
            val T = (1.0 - 0.17 * cos((avgHPrime - Math.toRadians(30.0))) + 0.24 * cos(2 * avgHPrime) + 0.32 * cos(3 * avgHPrime + Math.toRadians(6.0)) - 0.2 * cos(4.0 * avgHPrime - Math.toRadians(63.0)))
            // sL is 1 at an average lightness of 50 and grows toward either end.
            val sL = 1.0 + ((0.015 * (avgLPrime - 50.0).pow(2)) / sqrt(20 + (avgLPrime - 50.0).pow(2)))
            val sC = 1.0 + 0.045 * avgCPrime
            val sH = 1.0 + 0.015 * avgCPrime * T
            val rT = -sin(2 * Math.toRadians(30.0 * exp(-((Math.toDegrees(avgHPrime) - 275.0) / 25.0).pow(2)))) * (2 * sqrt(avgC1C2.pow(7) / (avgC1C2.pow(7) + 25.0.pow(7))))
            return sqrt(
                (deltaLPrime / (1.0 * sL)).pow(2) +
                        (deltaCPrime / (1.0 * sC)).pow(2) +
                        (deltaHPrime / (1.0 * sH)).pow(2) +
                        (rT * (deltaCPrime / (1.0 * sC)) * (deltaHPrime / (1.0 * sH)))
            )
        }

        fun rgbToLab(r: Int, g: Int, b: Int): DoubleArray {
            return xyzToLab(rgbToXyz(r.toDouble(), g.toDouble(), b.toDouble()))
        }

        /**
         * Channels are scaled to 0..1, linearized with the sRGB transfer curve, then mixed into
         * XYZ on a 0–100 scale. White (255, 255, 255) gives X 95.05, Y 99.98, Z 108.9.
         */
        fun rgbToXyz(r: Double, g: Double, b: Double): DoubleArray {
            var xyz = DoubleArray(3)
            var r1 = r / 255
            var g1 = g / 255
            var b1 = b / 255
            r1 = if (r1 <= 0.04045) r1 / 12.92 else ((r1 + 0.055) / 1.055).pow(2.4)
            g1 = if (g1 <= 0.04045) g1 / 12.92 else ((g1 + 0.055) / 1.055).pow(2.4)
            b1 = if (b1 <= 0.04045) b1 / 12.92 else ((b1 + 0.055) / 1.055).pow(2.4)
            xyz[0] = 41.24 * r1 + 35.76 * g1 + 18.05 * b1
            xyz[1] = 21.26 * r1 + 71.52 * g1 + 7.20 * b1
            xyz[2] = 1.93 * r1 + 11.92 * g1 + 95.05 * b1
            return xyz
        }

        /**
         * Each component is divided by the white reference, then cube-rooted above 0.008856 or
         * mapped linearly below it. For white all ratios are about 1, giving L about 100 with a
         * and b about 0. Black maps each to 0.137931, giving L about 0.
         */
        fun xyzToLab(XYZ: DoubleArray): DoubleArray {
            val lab = DoubleArray(3)
            var x = XYZ[0]
            var y = XYZ[1]
            var z = XYZ[2]
            x /= 95.04
            y /= 100.00
            z /= 108.89
            x = if (x > 0.008856) x.pow(0.333333) else ((7.787 * x) + 0.137931)
            y = if (y > 0.008856) y.pow(0.333333) else ((7.787 * y) + 0.137931)
            z = if (z > 0.008856) z.pow(0.333333) else ((7.787 * z) + 0.137931)
            lab[0] = 116 * y - 16
            lab[1] = 500 * (x - y)
            lab[2] = 200 * (y - z)
            return lab
        }
    }
}
