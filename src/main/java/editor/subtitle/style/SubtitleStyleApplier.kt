/*
 * Restyles a draft from a material style. Each subtitle drawable and each template text element
 * gets a font, its layout attributes and a text colour chosen by its text type (1, 2 or other).
 * When a fill colour style can be built, the first video slice gets that style's background
 * colour. The style's SVG palette is then spread over the colours of empty image slots in video
 * slices and stickers. Without a fill colour style, only fonts change.
 */
package editor.subtitle.style

import com.fendevan.common.utils.ColorUtils2
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.extensions.isEmptyImageSlot
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.template.SubtitleTemplateTextElement
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.core.util.ColorUtil
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import svg.cache.SvgCache
import kotlin.random.Random

/**
 * Copies six layout attributes. A null attribute set leaves the style untouched; the font name
 * itself is set by the caller.
 */
private fun applyFontAttribute(
    textAttribute: SubtitleTextStyle,
    subTitleFontAttribute: SubTitleFontAttribute?
) {
    if (null != subTitleFontAttribute) {
        textAttribute.fontSize = subTitleFontAttribute.fontSize
        textAttribute.lineSpacingScale = subTitleFontAttribute.lineSpacingScale
        textAttribute.letterSpacing = subTitleFontAttribute.letterSpacing
        textAttribute.textCase = subTitleFontAttribute.textCase
        textAttribute.textVertical = subTitleFontAttribute.textVertical
        textAttribute.underLine = subTitleFontAttribute.underLine
    }
}

fun Draft.applyMaterialStyle(materialStyle: MaterialStyle) {
    // May be null; every colour, background and SVG step below is guarded on it.
    val fillColorStyle = ColorUtils2.colorMath.createFillColorStyle(
        materialStyle.mainHexColor,
        materialStyle.hexColors
    )

    subtitleItems?.map { it.videoSubtitleDrawable }?.forEach {
        if (it is VideoSubtitleDrawable) { // 字幕
            when (it.textType) {
                1 -> { // 标题
                    // A blank font name leaves font and attributes unchanged, but the colour is
                    // still applied.
                    if (materialStyle.headFontName.isNotBlank()) {
                        it.fontName = materialStyle.headFontName
                        applyFontAttribute(it, materialStyle.headFontAttribute)
                    }
                    fillColorStyle?.let { fcs ->
                        it.textColor = fcs.titleTextColor
                    }
                }
                2 -> { // 副标题
                    if (materialStyle.subheadFontName.isNotBlank()) {
                        it.fontName = materialStyle.subheadFontName
                        applyFontAttribute(it, materialStyle.subheadFontAttribute)
                    }
                    fillColorStyle?.let { fcs ->
                        it.textColor = fcs.subtitleTextColor
                    }
                }
                else -> { // 内容
                    // Content falls back to the head font and head attributes, so contentFontName
                    // "" with headFontName "X" gives content text font X.
                    if (materialStyle.contentFontName.isNotBlank()) { // 正文
                        it.fontName = materialStyle.contentFontName
                        applyFontAttribute(it, materialStyle.contentFontAttribute)
                    } else if (materialStyle.headFontName.isNotBlank()) { // 标题
                        it.fontName = materialStyle.headFontName
                        applyFontAttribute(it, materialStyle.headFontAttribute)
                    }
                    fillColorStyle?.let { fcs ->
                        it.textColor = fcs.contentTextColor
                    }
                }
            }
        } else if (it is SubtitleTemplateStackContainer) {
            for (te in it.textElements) {
                // Every text element must be a SubtitleTemplateTextElement for this cast to
                // succeed.
                te as SubtitleTemplateTextElement
                when (te.textType) {
                    1 -> { // 标题
                        if (materialStyle.headFontName.isNotBlank()) {
                            te.fontName = materialStyle.headFontName
                            applyFontAttribute(te, materialStyle.headFontAttribute)
                        }
                        fillColorStyle?.let { fcs ->
                            te.textColor = fcs.titleTextColor
                        }
                    }
                    2 -> { // 副标题
                        if (materialStyle.subheadFontName.isNotBlank()) {
                            te.fontName = materialStyle.subheadFontName
                            applyFontAttribute(te, materialStyle.subheadFontAttribute)
                        }
                        fillColorStyle?.let { fcs ->
                            te.textColor = fcs.subtitleTextColor
                        }
                    }
                    else -> { // 内容
                        if (materialStyle.contentFontName.isNotBlank()) { // 正文
                            te.fontName = materialStyle.contentFontName
                            applyFontAttribute(te, materialStyle.contentFontAttribute)
                        } else if (materialStyle.headFontName.isNotBlank()) { // 标题
                            te.fontName = materialStyle.headFontName
                            applyFontAttribute(te, materialStyle.headFontAttribute)
                        }
                        fillColorStyle?.let { fcs ->
                            te.textColor = fcs.contentTextColor
                        }
                    }
                }
            }
        }
    }
    if (null != fillColorStyle) {
        // Only the slice at index 0 gets the background; when there is no such slice, nothing
        // changes.
        val videoSlice = getVideoSliceAt(0)
        if (null != videoSlice) {
            val backgroundInfo = BackgroundInfo()
            backgroundInfo.type = 0
            backgroundInfo.color = fillColorStyle.backgroundColor
            videoSlice.background = backgroundInfo
        }
        applySvgFillColors(
            fillColorStyle.svgFillColors.map {
                // Palette entries are uppercased and stripped of '#' before they become values in
                // the slots' colour maps.
                it.uppercase().replace("#", "")
            }
        )
    }

}

/**
 * Gathers empty image slots from video slices and from each sticker's stickerDalnoRel. It orders
 * the palette indices starting at a random offset, then gives every distinct target colour the
 * next palette colour in that order. A cache shared across slots keeps one target colour mapped to
 * the same palette colour everywhere.
 */
fun Draft.applySvgFillColors(
    svgFillColors: List<String>
) {
    val slices = ArrayList<VideoSlice>()
    videoSlices?.filter { isEmptyImageSlot(it) }?.forEach { slices.add(it) }
    stickerItems?.forEach { sticker ->
        sticker.stickerDalnoRel?.let { tipsVideoSlice ->
            if (isEmptyImageSlot(tipsVideoSlice)) {
                slices.add(tipsVideoSlice)
            }
        }
    }
    // With no slots or an empty palette nothing changes; this also keeps Random.nextInt(0, 0) from
    // throwing.
    if (slices.isNotEmpty() && svgFillColors.isNotEmpty()) {
        val originReplaceResMap = mutableMapOf<String, String/* to color */>()
        // For 4 colours and offset 2, the index order below becomes [2, 3, 0, 1].
        val originOffset = Random.nextInt(0, svgFillColors.size)
        // Counts new target colours only, and the modulo wraps when there are more distinct
        // colours than palette entries.
        var sliceOriginCount = 0
        val sliceIndexArray = arrayListOf<Int>()
        for (i in originOffset until svgFillColors.size) {
            sliceIndexArray.add(i)
        }
        for (i in 0 until originOffset) {
            sliceIndexArray.add(i)
        }
        slices.forEach {
            // A null picture skips the slot and leaves its existing map as it is.
            val enhancedSvgPicture = SvgCache.instance.getFilePictureRecolored(
                it.imagePath,
                true,
                it.buildBasicPropertyMap()
            )
            if (null != enhancedSvgPicture) {
                val srcColors = enhancedSvgPicture.colorSet.map {
                    ColorUtil.toRGBColorHexString(it).uppercase()
                }
                val srcColorArray = srcColors.toTypedArray()
                val replaceColors = arrayOfNulls<String>(srcColors.size)
                val sliceCustomReplaceResMap = mutableMapOf<String, String/* = color */>()
                // The slot's earlier replacements are read with uppercase keys so they match the
                // uppercase source colours.
                it.svgColorMap?.forEach { replacement ->
                    sliceCustomReplaceResMap[replacement.key.uppercase()] =
                        replacement.value.uppercase()
                }
                srcColorArray.forEachIndexed { index, src ->
                    val targetColor = sliceCustomReplaceResMap[src] ?: src
                    val mapCache = originReplaceResMap[targetColor]
                    if (null != mapCache) {
                        replaceColors[index] = mapCache
                    } else {
                        // With order [2, 3, 0, 1] and a count of 4, this takes order[0], so the
                        // fifth new colour is svgFillColors[2].
                        val ci = sliceIndexArray[sliceOriginCount % sliceIndexArray.size]
                        val replaceColor = svgFillColors[ci]
                        replaceColors[index] = replaceColor
                        originReplaceResMap[targetColor] = replaceColor
                        sliceOriginCount++
                    }
                }
                val resMap = HashMap<String, String>()
                for (i in srcColors.indices) {
                    // The loop above fills every index, so the !! holds.
                    resMap[srcColorArray[i]] = replaceColors[i]!!
                }
                // The new map holds only this picture's source colours, so entries for other
                // colours are dropped.
                it.svgColorMap = resMap
            }
        }
    }
}
