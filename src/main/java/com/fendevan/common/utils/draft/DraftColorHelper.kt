/*
 * Counts the colors a draft uses, rewrites a chosen color across it, and extracts palettes from
 * bitmap stickers. Counting runs from collectColorStatistics and hasRepeatedSubtitleColor through
 * the slice, subtitle and SVG counters. These all end in countOpaqueColor, which keys every color
 * with alpha forced to 0xFF so that equal RGB values share one entry. Replacement does not edit
 * SVG files. It writes hex-to-hex entries into the color maps held by slices and image elements,
 * creating a map when none exists, or sets subtitle text colors directly. The caller-owned count
 * maps and these stored color maps are the only state that is changed.
 */
package com.fendevan.common.utils.draft

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import androidx.palette.graphics.Palette
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.videogenerator.subtitle.LabelStyled
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.template.SubtitleTemplateImageElement
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.extensions.toArrayList
import app.media2.ColorUtils2
import media.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import app.videoslice.util.isEmptyImageSlot
import app.videoslice.util.toPlainParams
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

/**
 * A null list does nothing, and drawables of any other type are skipped. Plain subtitle drawables
 * count their text attributes. Stack containers count each text element, then their image colors.
 */
fun countTextureItemColors(
    datas: List<VideoTextureItem>?,
    allColorCountMap: MutableMap<Int, Int>,
    forceCount: Boolean,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    if (datas == null) {
        return
    }
    for (data in datas) {
        val drawable = data.videoSubtitleDrawable
        when (drawable) {
            is VideoSubtitleDrawable -> {
                countTextAttributeColors(
                    drawable,
                    allColorCountMap,
                    forceCount,
                    opaqueColorCountMap
                )
            }
            is SubtitleTemplateStackContainer -> {
                for (textElement in drawable.getTextElements()) {
                    countTextAttributeColors(
                        textElement,
                        allColorCountMap,
                        forceCount,
                        opaqueColorCountMap
                    )
                }
                // Image colors go through a local map first, so each distinct color across all
                // image elements of one container adds exactly one. For example, a color used in
                // three SVGs of the same container counts once, not three times.
                val stackColorCountMap = mutableMapOf<Int, Int>()
                for (imageElement in drawable.getImageElements()) {
                    countImageElementColors(imageElement, stackColorCountMap, null)
                }
                for (colorEntry in stackColorCountMap.entries) {
                    countOpaqueColor(allColorCountMap, colorEntry.key, opaqueColorCountMap)
                }
            }
            else -> continue
        }
    }
}

fun countImageElementColors(
    imageElement: SubtitleTemplateImageElement,
    allColorCountMap: MutableMap<Int, Int>,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    // Only ImageElement-backed elements carry overrides; for any other element, null means every
    // SVG color is counted as it is.
    var colorMap: Map<String, String>? = null
    val element = imageElement.element
    if (element is ImageElement) {
        colorMap = element.colorMap
    }
    countSvgColors(imageElement.path, null, colorMap, allColorCountMap, opaqueColorCountMap)
}

fun countSvgColors(
    imagePath: String?,
    params: Map<Int, Any?>?,
    colorMap: Map<String, String>?,
    allColorCountMap: MutableMap<Int, Int>,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    // Non-SVG paths, and SVGs whose style fails to load, leave the maps untouched.
    if (!FileUtils.isSvgFile(imagePath)) {
        return
    }
    val colorCollector =
        SvgCacheManager.loadStyleWithColor(imagePath, true, params) ?: return
    for (rgbColor in colorCollector.getColorSet()) {
        val rgbHex = ColorUtils2.toRgbHex(rgbColor)
        // Keys may be stored in either case, so lowercase is tried first, then uppercase. When a
        // key matches, the overriding color (hex value prefixed with "#") is counted instead of
        // the original. All colors are force-counted, so transparent SVG colors are kept too.
        if (colorMap?.containsKey(rgbHex.lowercase(Locale.ROOT)) == true) {
            countColorIfVisible(
                allColorCountMap,
                Color.parseColor("#" + colorMap[rgbHex.lowercase(Locale.ROOT)]),
                true,
                opaqueColorCountMap
            )
        } else if (colorMap?.containsKey(rgbHex.uppercase(Locale.ROOT)) == true) {
            countColorIfVisible(
                allColorCountMap,
                Color.parseColor("#" + colorMap[rgbHex.uppercase(Locale.ROOT)]),
                true,
                opaqueColorCountMap
            )
        } else {
            countColorIfVisible(allColorCountMap, rgbColor, true, opaqueColorCountMap)
        }
    }
}

/**
 * Slices for which isEmptyImageSlot() is false return without touching the maps.
 */
private fun countSliceColors(
    videoSlice: VideoSlice,
    allColorCountMap: MutableMap<Int, Int>,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    if (!videoSlice.isEmptyImageSlot()) {
        return
    }
    countSvgColors(
        videoSlice.imagePath,
        videoSlice.toPlainParams(),
        videoSlice.svgColorMap,
        allColorCountMap,
        opaqueColorCountMap
    )
}

/**
 * The text color is always counted, even when fully transparent, and it is the only attribute
 * added to the opaque map. With forceCount the method stops there. Otherwise shadow, stroke (only
 * when the stroke width fraction is above 0) and label colors are added to the full map, and only
 * if visible.
 */
fun countTextAttributeColors(
    textAttribute: LabelStyled,
    allColorCountMap: MutableMap<Int, Int>,
    forceCount: Boolean,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    countColorIfVisible(allColorCountMap, textAttribute.textColor, true, opaqueColorCountMap)
    if (forceCount) {
        return
    }
    countColorIfVisible(allColorCountMap, textAttribute.textShadowColor, false, null)
    if (textAttribute.textStrokeWidthFraction > 0f) {
        countColorIfVisible(allColorCountMap, textAttribute.textStrokeColor, false, null)
    }
    countColorIfVisible(allColorCountMap, textAttribute.labelColor, false, null)
}

private fun countColorIfVisible(
    colorCountMap: MutableMap<Int, Int>,
    color: Int,
    forceCount: Boolean,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    // Color.alpha yields 0..255, so this skips only fully transparent colors when not forced.
    if (!forceCount && Color.alpha(color) <= 0) {
        return
    }
    countOpaqueColor(colorCountMap, color, opaqueColorCountMap)
}

// Colors are counted with their alpha forced to fully opaque.
private fun countOpaqueColor(
    colorCountMap: MutableMap<Int, Int>,
    color: Int,
    opaqueColorCountMap: MutableMap<Int, Int>?
) {
    val opaqueColor = color or 0xFF000000.toInt()
    // The count is incremented, or a new key is inserted at 1. For example, calls with 0x00123456
    // and then 0xFF123456 leave key 0xFF123456 at 2.
    val count = colorCountMap[opaqueColor]
    if (count != null) {
        colorCountMap[opaqueColor] = count + 1
    } else {
        colorCountMap[opaqueColor] = 1
    }
    // The second map is optional and shares the same opaque key, so callers can isolate counts
    // from one source.
    if (opaqueColorCountMap != null) {
        val count1 = opaqueColorCountMap[opaqueColor]
        if (count1 != null) {
            opaqueColorCountMap[opaqueColor] = count1 + 1
        } else {
            opaqueColorCountMap[opaqueColor] = 1
        }
    }
}

/**
 * Decodes the file on the IO dispatcher, builds a Palette, and emits one list of "#RRGGBB"
 * strings, most populous swatch first. If decoding returns null, the !! throws; catch prints the
 * trace and the flow completes without emitting.
 */
private suspend fun asyncBitmapColors(imagePath: String): Flow<List<String>> {
    return flow {
        val bitmap =
            BitmapFactory.decodeFile(imagePath)!!
        val palette = Palette.from(bitmap).generate()
        val colorList: MutableList<String> = ArrayList()
        val swatchList: MutableList<Palette.Swatch> =
            ArrayList(palette.swatches)

        if (swatchList.size > 1) {
            swatchList.sortWith(PopulationComparator())
        }
        for (swatch in swatchList) {
            val colorString =
                String.format("#%06X", 0xFFFFFF and swatch.rgb)
            Logger.log("$colorString  population:" + swatch.population)
            colorList.add(colorString)
        }
        // The swatch values are already copied into strings, so the bitmap can be recycled before
        // emitting.
        bitmap.recycle()
        emit(colorList)
    }.catch { throwable -> throwable.printStackTrace() }.flowOn(Dispatchers.IO)
}

/**
 * Returns toColor when fromColor equals targetFrom ignoring alpha, otherwise null. For example,
 * 0x00AA0000 against 0xFFAA0000 matches only when ignoreAlphaCondition is true, because the alpha
 * check runs first.
 */
private fun matchColorReplacement(
    fromColor: Int,
    targetFrom: Int,
    toColor: Int,
    ignoreAlphaCondition: Boolean
): Int? {
    if (!ignoreAlphaCondition && Color.alpha(fromColor) <= 0) {
        return null
    }
    if (((targetFrom or 0xFF000000.toInt()) != (fromColor or 0xFF000000.toInt()))) {
        return null
    }
    return toColor
}

fun Draft.replaceDraftColor(
    originColor: Int,
    newColor: Int
) {
    // Both hex strings are computed once and uppercased, so the keys written below are uppercase.
    val originColorRGBHex = ColorUtils2.toRgbHex(originColor).uppercase(Locale.ROOT)
    val newColorRGBHex = ColorUtils2.toRgbHex(newColor).uppercase(Locale.ROOT)
    videoSlices?.forEach { slice ->
        replaceSliceColor(slice, originColorRGBHex, newColorRGBHex, originColor)
    }
    stickerItems?.forEach { item ->
        val slice = item.stickerDalnoRel ?: return@forEach
        replaceSliceColor(slice, originColorRGBHex, newColorRGBHex, originColor)
    }
}

private fun replaceSliceColor(
    slice: VideoSlice,
    originColorRGBHex: String,
    newColorRGBHex: String,
    originColor: Int
) {
    // Slices for which isEmptyImageSlot() is false are left unchanged.
    if (!slice.isEmptyImageSlot()) {
        return
    }
    val styleWithColors =
        SvgCacheManager
            .loadStyleWithColor(slice.imagePath, true, slice.toPlainParams())
    // A style that fails to load gives an empty set, so only entries already in the map can be
    // redirected.
    val originColorSet = styleWithColors?.getColorSet() ?: emptySet()
    var colorMap = slice.svgColorMap
    // The new map is stored on the slice before it is mutated, so the edits persist on the slice.
    if (colorMap == null) {
        colorMap = HashMap()
        slice.svgColorMap = colorMap
    }
    replaceInColorMap(colorMap, originColorSet, originColorRGBHex, newColorRGBHex, originColor)
}

/**
 * Text colors are compared as ints ignoring alpha. Image elements are remapped through their hex
 * color maps, using colors loaded without slice params.
 */
fun Draft.replaceSubtitleColor(
    startSelectColor: Int,
    newColor: Int
) {
    val startSelectColorRGBHex =
        ColorUtils2.toRgbHex(startSelectColor).uppercase(Locale.ROOT)
    val newColorRGBHex = ColorUtils2.toRgbHex(newColor).uppercase(Locale.ROOT)
    subtitleItems?.forEach { item ->
        val drawable = item.videoSubtitleDrawable
        when (drawable) {
            is VideoSubtitleDrawable -> {
                replaceTextColor(drawable, startSelectColor, newColor)
            }
            is SubtitleTemplateStackContainer -> {
                for (textElement in drawable.getTextElements()) {
                    replaceTextColor(textElement, startSelectColor, newColor)
                }
                for (imageElement in drawable.getImageElements()) {
                    replaceImageElementColor(
                        imageElement,
                        startSelectColorRGBHex,
                        newColorRGBHex,
                        startSelectColor
                    )
                }
            }
            else -> Unit
        }
    }
}

fun replaceImageElementColor(
    imageElement: SubtitleTemplateImageElement,
    startSelectColorRGBHex: String,
    newColorRGBHex: String,
    startSelectColor: Int
) {
    val styleWithColors =
        SvgCacheManager.loadStyle(imageElement.path)
    val originColorSet = styleWithColors?.getColorSet() ?: emptySet()
    val subtitleElement = imageElement.element
    // Only ImageElement-backed elements are changed. The updated map is handed back through
    // setColorMap afterwards.
    if (subtitleElement is ImageElement) {
        var colorMap = subtitleElement.colorMap
        if (colorMap == null) {
            colorMap = HashMap()
            subtitleElement.colorMap = colorMap
        }
        replaceInColorMap(
            colorMap,
            originColorSet,
            startSelectColorRGBHex,
            newColorRGBHex,
            startSelectColor
        )
        imageElement.setColorMap(colorMap)
    }
}

fun replaceTextColor(
    textAttribute: SubtitleTextStyle,
    startSelectColor: Int,
    newColor: Int
) {
    // Alpha is ignored for matching, so transparent text still matches. The whole newColor,
    // including its alpha, replaces the old value.
    val textColor = matchColorReplacement(
        textAttribute.textColor,
        startSelectColor,
        newColor,
        true
    )
    if (textColor != null) {
        textAttribute.textColor = textColor
    }
}

/**
 * Works in two passes. First, entries whose value parses to startSelectColor are redirected, so
 * {A→B} with B selected and C as the new color becomes {A→C}. Since parseColor on six hex digits
 * yields alpha 0xFF, only an opaque startSelectColor can match here. Second, if the SVG itself
 * uses startSelectColor and has no key for it in either case, B→C is added. Finally, entries
 * mapping a color to itself are dropped, so remapping back to the original removes the override.
 */
fun replaceInColorMap(
    colorMap: HashMap<String, String>,
    originColorSet: Set<Int>,
    startSelectColorRGBHex: String,
    newColorRGBHex: String,
    startSelectColor: Int
) {
    val matchTargetColorKeys: MutableList<String> = ArrayList()
    for (entry in colorMap.entries) {
        if (Color.parseColor("#" + entry.value) == startSelectColor) {
            matchTargetColorKeys.add(entry.key)
        }
    }
    for (key in matchTargetColorKeys) {
        colorMap[key] = newColorRGBHex
    }
    if (originColorSet.contains(startSelectColor)) {
        if (!colorMap.containsKey(startSelectColorRGBHex.lowercase(Locale.ROOT)) &&
            !colorMap.containsKey(startSelectColorRGBHex.uppercase(Locale.ROOT))
        ) {
            colorMap[startSelectColorRGBHex] = newColorRGBHex
        }
    }
    removeNoOpEntries(colorMap)
}

/**
 * Gives the search order of text types: 0 → [0, 1, 2], 1 → [1, 2], 2 → [2]. Any other value gives
 * an empty list, which makes resolveTextColor fall back to its default.
 */
private fun textTypeCandidates(currentTextType: Int): List<Int> {
    val result = mutableListOf<Int>()
    when (currentTextType) {
        0 -> {
            result.add(0)
            result.add(1)
            result.add(2)
        }
        1 -> {
            result.add(1)
            result.add(2)
        }
        2 -> {
            result.add(2)
        }
        else -> Unit
    }
    return result
}

fun Draft.resolveTextColor(
    currentTextType: Int?
): Int {
    // Index 0 is read before any check, so videoSlices must be non-empty. The default is white on
    // a black first background and black otherwise.
    val backgroundColor = videoSlices[0].backgroundColor
    val defaultTextColor = if (backgroundColor == Color.BLACK) Color.WHITE else Color.BLACK
    val subtitleDrawablesList = subtitleItems?.toArrayList()
    if (subtitleDrawablesList != null) {
        if (subtitleDrawablesList.isNotEmpty() && currentTextType != null) {
            if (subtitleDrawablesList.size > 1) {
                // Sorted by zOrder, highest first, so the topmost subtitle of a candidate type
                // wins.
                subtitleDrawablesList.sortWith { o1: VideoTextureItem, o2: VideoTextureItem ->
                    compareValues(
                        o2.zOrder,
                        o1.zOrder
                    )
                }
            }
            val subtitleDrawable: MutableList<BaseVideoTextureVideoDrawable> =
                ArrayList(subtitleDrawablesList.size)
            for (videoSubtitleDrawableItem in subtitleDrawablesList) {
                subtitleDrawable.add(videoSubtitleDrawableItem.videoSubtitleDrawable)
            }
            val typeCandidates = textTypeCandidates(currentTextType)
            // Candidate types are tried in order, and the first VideoSubtitleDrawable with that
            // textType supplies the color. Without a type or subtitles, or with no match, the
            // default is returned.
            for (candidateType in typeCandidates) {
                for (videoSubtitleDrawableItem in subtitleDrawable) {
                    if (videoSubtitleDrawableItem is VideoSubtitleDrawable) {
                        if (candidateType == videoSubtitleDrawableItem.textType) {
                            return videoSubtitleDrawableItem.textColor
                        }
                    }
                }
            }
        }
    }
    return defaultTextColor
}

fun BaseSubtitleTemplateContainer.replaceSingleContainerColor(
    startSelectColor: Int,
    targetColor: Int
) {
    // Collects the distinct colors across all image elements. The action below runs only for a
    // stack container with exactly one color equal to targetColor ignoring alpha. That color is
    // then remapped to startSelectColor.
    val colors: MutableSet<Int> = LinkedHashSet()
    for (imageElement in getImageElements()) {
        val styleWithColors =
            SvgCacheManager.loadStyle(imageElement.path)
        val originColorSet = styleWithColors?.getColorSet() ?: emptySet()
        colors.addAll(originColorSet)
    }
    if (colors.size == 1) {
        val currentColor = colors.first()
        if ((currentColor or 0xFF000000.toInt()) == (targetColor or 0xFF000000.toInt()) &&
            this is SubtitleTemplateStackContainer
        ) {
            val stackContainer = this
            val originColor = colors.first()
            stackContainer.replaceStackContainerColor(originColor, startSelectColor)
        }
    }
}

fun Draft.collectColorStatistics(
    selectColor: Int,
    isSubtitle: Boolean
): Pair<List<Int>, Int> {
    // Background colors go only into the full map, and only when visible. SVG colors from slices
    // and stickers go into the slice opaque map, and subtitle text and image colors into the
    // subtitle opaque map.
    val allColorCountMap = mutableMapOf<Int, Int>()
    val opaqueSliceColorCountMap = mutableMapOf<Int, Int>()
    val opaqueSubtitleColorCountMap = mutableMapOf<Int, Int>()
    videoSlices?.forEach { slice ->
        countColorIfVisible(allColorCountMap, slice.backgroundColor, false, null)
        countSliceColors(slice, allColorCountMap, opaqueSliceColorCountMap)
    }
    countTextureItemColors(
        subtitleItems,
        allColorCountMap,
        false,
        opaqueSubtitleColorCountMap
    )
    stickerItems?.forEach { item ->
        val slice = item.stickerDalnoRel ?: return@forEach
        countSliceColors(slice, allColorCountMap, opaqueSliceColorCountMap)
    }
    val opaqueColorCountMap = if (!isSubtitle) opaqueSliceColorCountMap else opaqueSubtitleColorCountMap
    // The key is made opaque to match the stored keys. For example, if selectColor appears in two
    // sticker SVGs and isSubtitle is false, the count is 2.
    val maxCount = opaqueColorCountMap[selectColor or 0xFF000000.toInt()] ?: 0
    // mutableMapOf keeps insertion order, so the color list follows the order in which colors were
    // first counted.
    return Pair(allColorCountMap.keys.toList(), maxCount)
}

suspend fun Draft.initPictureColors() {
    val pictureColorsBeanList = mutableListOf<PictureColorsBean>()
    val stickerItems = mutableListOf<StickerItem>()
    this.stickerItems?.let { stickerItems.addAll(it) }

    // Works on a copy of the sticker list. Images are processed one at a time, suspending on each
    // palette flow.
    for (stickerItem in stickerItems) {
        val imagePath = stickerItem.stickerDalnoRel.imagePath
        if (TextUtils.isEmpty(imagePath)) {
            continue
        }
        if (FileUtils.isSvgFile(imagePath)) {
            continue
        }
        // Only paths with a non-empty palette are recorded, so a path that failed or produced no
        // swatches is decoded again for each repeat sticker.
        val colorsBean = pictureColorsBeanList.map { it.imagePath }.contains(imagePath)
        if (colorsBean) {
            continue
        }

        val colorList = asyncBitmapColors(imagePath)
        colorList.collect { colors ->
            if (colors.isNotEmpty()) {
                val colorInts = ArrayList<Int>(colors.size)
                for (colorString in colors) {
                    // The strings are "#RRGGBB", so every parsed int has alpha 0xFF.
                    colorInts.add(Color.parseColor(colorString))
                }

                pictureColorsBeanList.add(PictureColorsBean(imagePath, colorInts))
            }
        }
    }
    // The whole list is replaced, even when empty.
    pictureBeanList = pictureColorsBeanList
}


/**
 * True only for an SVG whose loaded color set, using the slice params, has exactly one color. A
 * failed load counts as empty and returns false.
 */
fun VideoSlice.hasSingleSvgColor(): Boolean {
    val isSvg = FileUtils.isSvgFile(imagePath)
    if (!isSvg) {
        return false
    }
    val originColorSet =
        SvgCacheManager.loadStyleWithColor(
            imagePath,
            true,
            toPlainParams()
        )?.getColorSet()
    return (originColorSet ?: emptySet()).size == 1
}

fun SubtitleTemplateStackContainer.replaceStackContainerColor(
    originColor: Int,
    newColor: Int
) {
    val newColorRGBHex = ColorUtils2.toRgbHex(newColor).uppercase(Locale.ROOT)
    val originColorRGBHex = ColorUtils2.toRgbHex(originColor).uppercase(Locale.ROOT)
    getImageElements().forEach { imageElement ->
        val subtitleElement = imageElement.element
        if (subtitleElement is com.fendevan.data.bean.subtitle.ImageElement) {
            var colorMap = subtitleElement.colorMap
            if (colorMap == null) {
                colorMap = HashMap()
                subtitleElement.colorMap = colorMap
            }
            // The entry is written directly on every ImageElement, replacing any earlier target
            // for that key, without the value-matching pass that replaceInColorMap does.
            colorMap[originColorRGBHex] = newColorRGBHex
            removeNoOpEntries(colorMap)
            imageElement.setColorMap(colorMap)
        }
    }
}

private fun removeNoOpEntries(colorMap: HashMap<String, String>) {
    val iterator = colorMap.entries.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        // Keys and values are compared ignoring case, so "AB12CD"→"ab12cd" is removed. Removing
        // through the iterator avoids a ConcurrentModificationException during the loop.
        if (entry.key.equals(entry.value, ignoreCase = true)) {
            iterator.remove()
        }
    }
}

fun Draft.hasRepeatedSubtitleColor(
    selectColor: Int
): Boolean {
    val subtitleColorCountMap = mutableMapOf<Int, Int>()
    // With forceCount set, subtitles contribute only text colors, plus one count per distinct
    // image color per stack container. Two subtitles sharing a text color give 2, so the result is
    // true.
    countTextureItemColors(subtitleItems, subtitleColorCountMap, true, null)
    return (subtitleColorCountMap[0xFF000000.toInt() or selectColor] ?: 0) > 1
}

fun VideoSlice.mapSliceColor(
    originColor: Int,
    newColor: Int
) {
    val newHex = ColorUtils2.toRgbHex(newColor).uppercase(Locale.ROOT)
    val originHex = ColorUtils2.toRgbHex(originColor).uppercase(Locale.ROOT)
    // Creates and stores the map when missing. Mapping a color to itself removes its override
    // right away, through removeNoOpEntries.
    val colorMap = svgColorMap ?: hashMapOf<String, String>().also { svgColorMap = it }
    colorMap[originHex] = newHex
    removeNoOpEntries(colorMap)
}
