/*
 * Applies a MaterialStyle to a Draft. applyMaterialStyle builds one fill color style from the
 * style's main and extra hex colors, then gives every subtitle a font and text color chosen by its
 * textType, whether the subtitle is a plain drawable or a text element inside a template stack.
 * When that color style exists, the first video slice also gets its background color, and the
 * palette's SVG fill colors go to applySvgFillColors. applySvgFillColors recolors the empty image
 * slots found in video slices and stickers, and keeps one fill color per original color across all
 * of them. applyFontAttribute copies the secondary font settings whenever a font name is applied.
 */
package material.style

import app.videoslice.util.isEmptyImageSlot
import app.videoslice.util.toPlainParams
import com.fendevan.common.utils.ColorUtils2
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.template.SubtitleTemplateTextElement
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import app.media2.ColorUtils2 as ColorHexUtils
import kotlin.random.Random

/**
 * Copies size, line and letter spacing, case, orientation and underline. A null attribute leaves
 * the style as it is, so only the font name set by the caller changes.
 */
private fun applyFontAttribute(textStyle: SubtitleTextStyle, attribute: SubTitleFontAttribute?) {
    if (attribute != null) {
        textStyle.fontSize = attribute.fontSize
        textStyle.setLineSpacingScale(attribute.lineSpacing)
        textStyle.setLetterSpacing(attribute.letterSpacing)
        textStyle.textCase = attribute.textCase
        textStyle.setTextVertical(attribute.isVertical)
        textStyle.isUnderLine = attribute.isUnderLine
    }
}

/**
 * 1.应用字体素材
 * 2.应用颜色素材
 */
fun Draft.applyMaterialStyle(
    materialStyle: MaterialStyle,
) {
    // Can be null, as the checks below show; in that case every color step is skipped while fonts
    // are still applied.
    val colorStyle = ColorUtils2.buildFillColorStyle(
        materialStyle.mainHexColor,
        materialStyle.hexColors
    )
    // A null subtitleItems skips the loop. Items that are neither a VideoSubtitleDrawable nor a
    // SubtitleTemplateStackContainer are left unchanged.
    subtitleItems?.map { it.videoSubtitleDrawable }?.forEach {
        if (it is VideoSubtitleDrawable) {
            val textStyle = it as SubtitleTextStyle
            // textType 2 takes the head font and title color, 1 takes the subhead font and
            // subtitle color, and any other value takes the content font and content color. A
            // blank font name keeps the current font and its attributes.
            when (textStyle.textType) {
                2 -> {
                    if (!materialStyle.headFontName.isBlank()) {
                        textStyle.fontName = materialStyle.headFontName
                        applyFontAttribute(textStyle, materialStyle.headFontAttribute)
                    }
                    if (null != colorStyle) {
                        textStyle.textColor = colorStyle.titleTextColor
                    }
                }

                1 -> {
                    if (!materialStyle.subheadFontName.isBlank()) {
                        textStyle.fontName = materialStyle.subheadFontName
                        applyFontAttribute(textStyle, materialStyle.subheadFontAttribute)
                    }
                    if (null != colorStyle) {
                        textStyle.textColor = colorStyle.subtitleTextColor
                    }
                }

                else -> {
                    // Content text falls back to the subhead font when the content font name is
                    // blank; if both are blank, the font stays.
                    if (!materialStyle.contentFontName.isBlank()) {
                        textStyle.fontName = materialStyle.contentFontName
                        applyFontAttribute(textStyle, materialStyle.contentFontAttribute)
                    } else if (!materialStyle.subheadFontName.isBlank()) {
                        textStyle.fontName = materialStyle.subheadFontName
                        applyFontAttribute(textStyle, materialStyle.subheadFontAttribute)
                    }
                    if (null != colorStyle) {
                        textStyle.textColor = colorStyle.contentTextColor
                    }
                }
            }
        } else if (it is SubtitleTemplateStackContainer) {
            // Each text element of a template stack gets the same textType mapping as a plain
            // subtitle.
            it.getTextElements().forEach { element ->
                val textStyle = element as SubtitleTemplateTextElement
                when (textStyle.textType) {
                    2 -> {
                        if (!materialStyle.headFontName.isBlank()) {
                            textStyle.fontName = materialStyle.headFontName
                            applyFontAttribute(textStyle, materialStyle.headFontAttribute)
                        }
                        if (null != colorStyle) {
                            textStyle.textColor = colorStyle.titleTextColor
                        }
                    }
                    1 -> {
                        if (!materialStyle.subheadFontName.isBlank()) {
                            textStyle.fontName = materialStyle.subheadFontName
                            applyFontAttribute(textStyle, materialStyle.subheadFontAttribute)
                        }
                        if (null != colorStyle) {
                            textStyle.textColor = colorStyle.subtitleTextColor
                        }
                    }
                    else -> {
                        if (!materialStyle.contentFontName.isBlank()) {
                            textStyle.fontName = materialStyle.contentFontName
                            applyFontAttribute(textStyle, materialStyle.contentFontAttribute)
                        } else if (!materialStyle.subheadFontName.isBlank()) {
                            textStyle.fontName = materialStyle.subheadFontName
                            applyFontAttribute(textStyle, materialStyle.subheadFontAttribute)
                        }
                        if (null != colorStyle) {
                            textStyle.textColor = colorStyle.contentTextColor
                        }
                    }
                }
            }
        }
    }

    if (null != colorStyle) {
        //应用背景色
        val videoSlice = getVideoSliceAt(0)
        if (null != videoSlice) {
            val info = BackgroundInfo().apply {
                type = 0
                color = colorStyle.backgroundColor
            }
            videoSlice.setBackground(info)
        }

        // Palette colors are uppercased and stripped of '#' before they become fill values.
        applySvgFillColors(colorStyle.svgFillColors.map {
            it.uppercase().replace("#", "")
        })
    }
}


/**
 * Gives empty image slots fill colors from svgFillColors. The same original color is mapped to the
 * same fill color in every slot during one call.
 */
fun Draft.applySvgFillColors(
    svgFillColors: List<String>,
) {
    //应用图标色
    val imageSlices: MutableList<VideoSlice> = ArrayList()
    // Collects empty image slots from video slices and from stickers' stickerDalnoRel slices; null
    // lists and null stickerDalnoRel are skipped.
    videoSlices?.forEach { slice ->
        if (slice.isEmptyImageSlot()) {
            imageSlices.add(slice)
        }
    }
    stickerItems?.forEach {
        if (it.stickerDalnoRel != null) {
            if (it.stickerDalnoRel.isEmptyImageSlot()) {
                imageSlices.add(it.stickerDalnoRel)
            }
        }
    }
    // Returns when there is nothing to recolor. The empty-palette check also keeps Random.nextInt
    // below from getting an empty range, which would throw.
    if (imageSlices.isEmpty() || svgFillColors.isEmpty()) return
    val globalColorMaps = mutableMapOf<String, String>()

    var customFillColorIndex = 0
    //随机起点位置
    val randomOffset: Int = Random.nextInt(0, svgFillColors.size)
    val moveIndexList = mutableListOf<Int>()
    for (i in randomOffset until svgFillColors.size) {
        moveIndexList.add(i)
    }
    for (i in 0 until randomOffset) {
        moveIndexList.add(i)
    }

    // A slot whose SVG style fails to load is skipped and keeps its current svgColorMap.
    imageSlices.forEach { slice ->
        val style = SvgCacheManager.loadStyleWithColor(
            slice.imagePath, true,
            slice.toPlainParams()
        )
        style ?: return@forEach
        val svgOriginColors =
            style.getColorSet().map { ColorHexUtils.toRgbHex(it).uppercase() }
        // Keys and values of the slot's existing map are uppercased. A loaded color with an entry
        // uses the mapped value as its origin color, and a color without one is its own origin.
        val originColorMaps = mutableMapOf<String, String>()
        slice.svgColorMap?.forEach {
            originColorMaps[it.key.uppercase()] = it.value.uppercase()
        }

        val sliceColorMaps = HashMap<String, String>()
        svgOriginColors.forEach { color ->
            val originColor = originColorMaps[color] ?: color
            //取模板原色对应的FillColor
            val existFillColor = globalColorMaps[originColor]
            if (existFillColor != null) {
                sliceColorMaps[color] = existFillColor
            } else {
                val newFillColor =
                    svgFillColors[moveIndexList[customFillColorIndex % moveIndexList.size]]
                customFillColorIndex++
                sliceColorMaps[color] = newFillColor
                globalColorMaps[originColor] = newFillColor
            }
        }
        // Replaces the whole map, so entries for colors no longer in the SVG are dropped.
        slice.svgColorMap = sliceColorMaps
    }
}
