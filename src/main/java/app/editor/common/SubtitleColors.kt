/*
 * Builds colour lists for recolouring. One covers each SVG image element in a subtitle template,
 * and the other covers a video slice's SVG. Both look each colour up in a hex-keyed colour map,
 * trying the lowercase key first and then the uppercase one. They pair the colour with the mapped
 * colour, or with itself if neither key is found. The subtitle list drops duplicates and is sorted
 * by shown colour, while the slice list follows dominant-colour order.
 */
package app.editor.common

import android.content.Context
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.ColorUtils2
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.subtitle.ImageElement
import app.menu.ColorPair
import java.util.Locale
import svg.cache.SvgCache

/**
 * The colours of an element's SVG, each as a [ColorPair] (the colour the file holds, the colour it
 * is shown in after the element's colour map): the replace-colour menus and the MelsaVex colour row
 * read them.
 */
object SubtitleColors {

fun collectSubtitleColors(subtitle: SubtitleTemplateStackContainer): List<ColorPair> {
    val colorSet = LinkedHashSet<ColorPair>() // ensure that no duplicate
    subtitle.getImageElements().forEach { container ->
        if (StoragePathUtils.isSvgFile(container.path)) {
            // Only an ImageElement supplies a colour map; other element types, or a null map, mean
            // no colour is replaced.
            val colorMap: Map<String, String> = ((if (container.element is ImageElement) (container.element as ImageElement).colorMap else emptyMap()) ?: emptyMap())
            SvgCache.getFilePicture(container.path)?.getColorSet()?.forEach { color ->
                val hexColor = ColorUtils2.toRgbHex(color)
                // The mapped value is parsed with a '#' prepended; when both key cases exist, the
                // lowercase entry wins.
                val replacementColor = if (colorMap.containsKey(hexColor.lowercase(Locale.ROOT))) {
                    ColorUtils2.parseColor("#${colorMap[hexColor.lowercase(Locale.ROOT)]}")
                } else if (colorMap.containsKey(hexColor.uppercase(Locale.ROOT))) {
                    ColorUtils2.parseColor("#${colorMap[hexColor.uppercase(Locale.ROOT)]}")
                } else {
                    color
                }
                colorSet.add(
                    ColorPair(
                        color,
                        replacementColor
                    )
                )
            }
        }
    }

    // Sorts by the shown (second) colour, so two pairs that share a shown colour but differ in
    // file colour both stay in the list.
    return colorSet.sortedWith { o1, o2 -> compareValues(o1.second, o2.second) }
}

/**
 * The file colours come from getFilePictureRecolored, and this list is not de-duplicated here the
 * way the subtitle list is.
 */
fun collectVideoSliceColors(context: Context, videoSlice: VideoSlice) = mutableListOf<ColorPair>().apply {
    val colorMap: Map<String, String> = videoSlice.svgColorMap ?: emptyMap()
    val dominantColors = SvgCache.getDominantColors(context, videoSlice.imagePath, videoSlice.buildBasicPropertyMap()) ?: emptyList()
    val colors = SvgCache.getFilePictureRecolored(videoSlice.imagePath, true, videoSlice.buildBasicPropertyMap())?.getColorSet()?.toMutableList() ?: mutableListOf()
    // Colours found in dominantColors keep that list's order, and unlisted ones get -1 so they
    // come first, ordered among themselves by value: dominant [red, blue] with colours [blue,
    // green, red] gives green, red, blue.
    colors.sortWith { o1, o2 ->
        val i1 = dominantColors.indexOf(o1)
        val i2 = dominantColors.indexOf(o2)
        if (i1 == -1 && i2 == -1) {
            o1.compareTo(o2)
        } else {
            i1.compareTo(i2)
        }
    }
    colors.forEach { color ->
        val hexColor = ColorUtils2.toRgbHex(color)
        val replacementColor = if (colorMap.containsKey(hexColor.lowercase(Locale.ROOT))) {
            ColorUtils2.parseColor("#${colorMap[hexColor.lowercase(Locale.ROOT)]}")
        } else if (colorMap.containsKey(hexColor.uppercase(Locale.ROOT))) {
            ColorUtils2.parseColor("#${colorMap[hexColor.uppercase(Locale.ROOT)]}")
        } else {
            color
        }
        add(
            ColorPair(
                color,
                replacementColor
            )
        )
    }
}
}
