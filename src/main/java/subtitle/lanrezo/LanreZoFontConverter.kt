/*
 * Builds subtitle font attributes and font items from an optional LanreZoStyleFont, filling gaps
 * with defaults: text type 1 and a size chosen per text type by getDefaultFontSize.
 */
package subtitle.lanrezo

import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.videogenerator.subtitle.text.TextCase

/**
 * LanreZoStyleFont 转换器
 */
object LanreZoFontConverter {



    /**
     * 将 LanreZoStyleFont 转换为 SubTitleFontAttribute
     */
    fun toFontAttribute(lanreZoFont: LanreZoStyleFont?, textType: Int?): SubTitleFontAttribute {
        return if (lanreZoFont != null) {
            // Comma-split without trimming, so "bold,underline" yields {bold, underline} and sets
            // isUnderLine, while "bold, underline" would not, because that token carries a leading
            // space.
            val textStyles = parseTextStyles(lanreZoFont.textStyle)
            SubTitleFontAttribute(
                fontSize = lanreZoFont.fontSize ?: getDefaultFontSize(textType),
                fontTextType = textType ?: 1,
                lineSpacing = lanreZoFont.lineSpacing ?: 1f,
                letterSpacing = lanreZoFont.letterSpacing ?: 0f,
                paragraphSpacing = lanreZoFont.paragraphSpacing ?: 1f,
                textCase = TextCase.toCaseOrdinal(lanreZoFont.textCase),
                textStyleSet = textStyles,
                fontName = lanreZoFont.postScriptName ?: "",
                fontPath = "",
                isUnderLine = textStyles.contains("underline"),
                isVertical = textStyles.contains("vertical"),
            )
        } else {
            // 当没有 LanreZo 字体时，使用默认值
            SubTitleFontAttribute().apply {
                // Only size and type are set here; every other field keeps SubTitleFontAttribute's
                // defaults.
                this.fontSize = getDefaultFontSize(textType)
                this.fontTextType = textType ?: 1
            }
        }
    }

    /**
     * 将 LanreZoStyleFont 转换为 SubtitleFontsItem
     */
    fun toFontsItem(lanreZoFont: LanreZoStyleFont?): SubtitleFontsItem? {
        return if (lanreZoFont != null) {
            SubtitleFontsItem.fromFontName(lanreZoFont.postScriptName.orEmpty())
        } else {
            null
        }
    }

    /**
     * 重建字体属性
     */
    fun rebuildFontAttribute(oldFontAttribute: SubTitleFontAttribute?): SubTitleFontAttribute {
        // Keeps only the old text type and its default size, leaving every other field at
        // SubTitleFontAttribute's defaults; a null input yields a plain default attribute.
        val rebuildFontAttribute = SubTitleFontAttribute()
        if (oldFontAttribute != null) {
            val textType = oldFontAttribute.fontTextType
            rebuildFontAttribute.fontSize = getDefaultFontSize(textType)
            rebuildFontAttribute.fontTextType = textType
        }
        return rebuildFontAttribute
    }

    /**
     * 根据文本类型获取默认字号
     */
    private fun getDefaultFontSize(textType: Int?): Float {
        // A null or any other type, including the default type 1, gets 24; type 2 gets 36 and type
        // 0 gets 17.
        return when (textType) {
            2 -> 36f
            0 -> 17f
            else -> 24f
        }
    }

    /**
     * 解析文本样式
     */
    private fun parseTextStyles(styles: String?): Set<String> {
        // A null style string yields an empty set.
        return styles?.split(",")?.toSet() ?: mutableSetOf()
    }
}
