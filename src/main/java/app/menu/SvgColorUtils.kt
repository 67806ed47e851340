/*
 * Builds lists of original-to-replacement color pairs for SVG images. Both functions read an SVG's
 * color set through SvgCacheManager and look up each color's hex string in a map, trying the
 * lowercase key before the uppercase one. A mapped value is parsed with a "#" prefix, and an
 * unmapped color pairs with itself. The first function covers every image element of a subtitle
 * and sorts by new color; the second covers one slice and follows a ratio order.
 */
package app.menu

import android.content.Context
import app.videoslice.util.toPlainParams
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import app.media2.ColorUtils2
import media.FileUtils

/**
 * 提取item 的所有色值，对应生成色值映射
 */
fun collectColorMappings(subtitle: SubtitleTemplateStackContainer): List<ColorPair> {
    // Collecting into a set merges pairs that compare equal, such as the same color found in two
    // SVG elements.
    val colors = mutableSetOf<ColorPair>()
    subtitle.getImageElements().forEach { element ->
        if (FileUtils.isSvgFile(element.path)) {
            // Elements that are not ImageElement get an empty map, so all their colors stay
            // unchanged. An ImageElement's map may itself be null, hence the safe calls below.
            val colorMap = if (element.element is ImageElement) {
                (element.element as ImageElement).colorMap
            } else {
                emptyMap()
            }
            SvgCacheManager.loadStyle(element.path)?.getColorSet()?.forEach { originColor ->
                val rgbHex = ColorUtils2.toRgbHex(originColor)
                val color = rgbHex.lowercase()
                val newColor = if (colorMap?.containsKey(color) == true) {
                    ColorUtils2.parseColorString("#${colorMap[color]}")
                } else {
                    val upperColor = rgbHex.uppercase()
                    if (colorMap?.containsKey(upperColor) == true) {
                        ColorUtils2.parseColorString("#${colorMap[upperColor]}")
                    } else {
                        originColor
                    }
                }
                colors.add(ColorPair(originColor, newColor))
            }
        }
    }
    //将色值按照newColor排序
    return colors.sortedWith { a, b -> compareValues(a.newColor, b.newColor) }
}

fun collectSliceColorMappings(
    context: Context,
    videoSlice: VideoSlice,
): List<ColorPair> {
    val colors: MutableList<ColorPair> = mutableListOf()
    val colorMap: MutableMap<String, String>? = videoSlice.svgColorMap
    //获取色板顺序
    val order = SvgCacheManager.getSVGColorRatioSortList(
        context,
        videoSlice.imagePath,
        videoSlice.toPlainParams().toMap<Int?, Any?>()
    ) ?: emptyList()
    val colorSet = SvgCacheManager.loadStyleWithColor(
        videoSlice.imagePath,
        true,
        videoSlice.toPlainParams()
    )?.getColorSet()?.toMutableList() ?: mutableListOf()
    //按照order顺序排序，都不在order中的按色值排序
    colorSet.sortWith { c1, c2 ->
        val index1 = order.indexOf(c1)
        val index2 = order.indexOf(c2)
        when {
            index1 == -1 && index2 == -1 -> c1.compareTo(c2)
            else -> index1.compareTo(index2)
        }
    }
    colorSet.forEach {
        val originColor = it
        val rgbHex = ColorUtils2.toRgbHex(originColor)
        val upperColor = rgbHex.uppercase()
        val lowerColor = rgbHex.lowercase()
        val finalColor = when {
            colorMap?.containsKey(lowerColor) == true -> {
                ColorUtils2.parseColorString("#${colorMap[lowerColor]}")
            }

            colorMap?.containsKey(upperColor) == true -> {
                ColorUtils2.parseColorString("#${colorMap[upperColor]}")
            }

            else -> originColor
        }
        colors.add(ColorPair(originColor, finalColor))
    }
    // Unlike collectColorMappings, the list keeps palette order rather than sorting by replacement
    // color.
    return colors
}
