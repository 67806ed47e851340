/*
 * Ad layout styles, each with a base width:height ratio. Helpers turn a template aspect ratio into
 * a reduced integer ratio for the ad box, built from a 120 dp media view and a 56 dp info strip.
 */
package com.fendevan.template.ui.ad

import kotlin.math.roundToInt

/**
 * 控制原生广告style的配置
 */
enum class NativeAdStyle(val width: Int, val height: Int) {
    VERTICAL(3, 4),
    HORIZONTAL(4, 1);

    companion object {
        private const val HORIZONTAL_ICON_WIDTH_DP = 120
        const val MEDIA_VIEW_MIN_SIZE_DP = 120
        private const val VERTICAL_BOTTOM_INFO_HEIGHT_DP = 56

        private fun gcd(a: Int, b: Int): Int {
            return if (b == 0) a else gcd(b, a % b)
        }

        /**
         * Each side is rounded to tenths and scaled to an int, then both are divided by their gcd;
         * 120 and 176 become 1200:1760, with gcd 80, giving 15:22.
         */
        private fun simplifyRatio(a: Float, b: Float): Pair<Int, Int> {
            val a10 = (a * 10).roundToInt()
            val b10 = (b * 10).roundToInt()
            val gcd = gcd(a10, b10)
            return Pair(a10 / gcd, b10 / gcd)
        }

        /**
         * @param avgTemplateAspectRatio 模板目标尺寸的宽高比
         */
        fun getVerticalRatio(avgTemplateAspectRatio: Float): Pair<Int, Int> {
            // The media view is 120 dp wide, its height follows the clamped aspect ratio, and the bottom info sits below it.
            val width = MEDIA_VIEW_MIN_SIZE_DP.toFloat()
            // For ratio 1.5: 120/1.5 + 56 = 136, so 1200:1360 reduces to 15:17.
            val height = width / avgTemplateAspectRatio.coerceIn(0.5f, 2.0f) + VERTICAL_BOTTOM_INFO_HEIGHT_DP
            return simplifyRatio(width, height)
        }

        /**
         * @param avgTemplateAspectRatio 模板目标尺寸的宽高比
         */
        fun getHorizontalRatio(avgTemplateAspectRatio: Float): Pair<Int, Int> {
            // The ratio is clamped to 0.5–2.0 and then raised to at least 1.0, so the width stays
            // between 120 and 240 and the height is always 176; ratio 2 gives 2400:1760, which is
            // 15:11.
            val width = MEDIA_VIEW_MIN_SIZE_DP * avgTemplateAspectRatio.coerceIn(0.5f, 2.0f).coerceAtLeast(1.0f)
            val height = VERTICAL_BOTTOM_INFO_HEIGHT_DP + MEDIA_VIEW_MIN_SIZE_DP.toFloat()
            return simplifyRatio(width, height)
        }
    }
}
