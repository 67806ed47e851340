/*
 * Maps a mask type number to an SVG asset path. Types 5 through 15 each have a path, and any other
 * type returns an empty string.
 */
package com.fendevan.videogenerator.util.mask

object MaskSvgManager {
    private val svgMap: MutableMap<String, Any> by lazy {
        mutableMapOf()
    }

    fun getMaskSvgPath(maskType: Int): String {
        var svgPath = ""
        // Types below 5 or above 15 match no branch and keep the initial value.
        when (maskType) {
            5 -> svgPath = "svg/mask_heart.svg"
            6 -> svgPath = "svg/mask_star.svg"
            7 -> svgPath = "svg/mask_triangle.svg"
            8 -> svgPath = "svg/mask_triangle2.svg"
            9 -> svgPath = "svg/mask_pentagon.svg"
            10 -> svgPath = "svg/mask_octagon.svg"
            11 -> svgPath = "svg/mask_octagram.svg"
            12 -> svgPath = "svg/mask_hexagram.svg"
            13 -> svgPath = "svg/mask_flower.svg"
            14 -> svgPath = "svg/mask_cloud.svg"
            15 -> svgPath = "svg/mask_drop.svg"
        }
        return svgPath
    }

}
