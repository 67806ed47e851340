/*
 * Pairs of converters map text spacing between stored values and slider progress, scaling positive
 * and negative values by different factors; formatters turn values into labels, and two resolvers
 * pick a font family from the font's declared bold and italic variants.
 */
package app.ixvaza

import android.text.TextUtils
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.isBoldItalic
import com.fendevan.videogenerator.font.isBoldOrBoldItalic
import com.fendevan.videogenerator.font.isItalicOrBoldItalic

object FontResolver {
    /**
     * 将字间距转换为进度值
     */
    fun unscaleLetterSpacing(letterSpacing: Float): Float {
        // Positive values pass through unchanged while negatives are multiplied by ten, so -0.5
        // becomes -5; scaleProgress undoes this, turning -5 back into -0.5.
        return when {
            letterSpacing > 0f -> letterSpacing / 1.0f
            letterSpacing < 0f -> letterSpacing / 0.1f
            else -> 0f
        }
    }

    fun scaleProgress(progress: Float): Float {
        return when {
            progress > 0 -> progress * 1.0f
            progress < 0 -> progress * 0.1f
            else -> 0f
        }
    }

    /**
     * 将进度值转换为行距比例
     */
    fun toSpacingRatio(progress: Float): Float {
        // Positive progress maps 50 to a ratio of 1.0 and negative maps -100 to -0.5;
        // fromSpacingRatio reverses both, so 1.0 gives 50 and -0.5 gives -100.
        return when {
            progress > 0 -> progress / 50f
            progress < 0 -> progress / 100f * 0.5f
            else -> 0f
        }
    }

    /**
     * 将行距比例转换为进度值
     */
    fun fromSpacingRatio(lineSpacing: Float): Float {
        return when {
            lineSpacing > 0 -> lineSpacing * 50f
            lineSpacing < 0 -> lineSpacing / 0.5f * 100f
            else -> 0f
        }
    }

    // 格式化方法
    fun formatLineSpacing(lineSpacingScale: Float): String {
        // toInt truncates toward zero, so 0.125 shows as "12%".
        val percent = (lineSpacingScale * 100).toInt()
        return "${percent}%"
    }

    fun formatLetterSpacing(letterSpacing: Float): String {
        // The fraction is dropped toward zero, so -2.7 shows as "-2".
        val percent = letterSpacing.toInt()
        return "${percent}"
    }

    /**
     * 解析字体族，从定义了字体文件的字体设置中获取字体，支持 bold 和 italic
     * Pair: font family, is need set bold
     */
    fun resolveFontFamily(fontName: String?, fontPath: String?): Pair<String?, Boolean> {
        val fontResource = FontHelper.getFontResource(fontName, fontPath)
        var regularFalmilyName = FontHelper.getRegularFont(fontName, fontPath)
        val boldFalmilyName = FontHelper.getBoldFont(fontName, fontPath)
        val italicFalmilyName = FontHelper.getItalicFont(fontName, fontPath)
        val boldItalicFalmilyName = FontHelper.getBoldItalicFont(fontName, fontPath)

        val isBoldOrBoldItalic = fontResource?.isBoldOrBoldItalic() ?: false
        val isBoldItalic = fontResource?.isBoldItalic() ?: false
        val isItalicOrBoldItalic = fontResource?.isItalicOrBoldItalic() ?: false

        // Bold-italic takes the italic family if named, else keeps regular; bold keeps regular;
        // italic-only takes the bold-italic family if named; anything else, a null resource
        // included, takes the bold family. TextUtils.isEmpty treats null as empty.
        when {
            isBoldItalic && !TextUtils.isEmpty(italicFalmilyName) -> regularFalmilyName = italicFalmilyName
            isBoldOrBoldItalic -> {}
            isItalicOrBoldItalic && !TextUtils.isEmpty(boldItalicFalmilyName) -> regularFalmilyName = boldItalicFalmilyName
            else -> regularFalmilyName = boldFalmilyName
        }
        val needSetBold = !isBoldOrBoldItalic
        return Pair(regularFalmilyName, needSetBold)
    }

    fun resolveSubtitleFontFamily(fontName: String?, fontPath: String?): Pair<String?, Boolean> {
        var regularFalmilyName = FontHelper.getRegularFont(fontName, fontPath)
        val boldFalmilyName = FontHelper.getBoldFont(fontName, fontPath)
        val italicFalmilyName = FontHelper.getItalicFont(fontName, fontPath)
        val boldItalicFalmilyName = FontHelper.getBoldItalicFont(fontName, fontPath)
        val fontResource = FontHelper.getFontResource(fontName, fontPath)
        val isBoldOrBoldItalic = fontResource?.isBoldOrBoldItalic() ?: false
        val isBoldItalic = fontResource?.isBoldItalic() ?: false
        val isItalicOrBoldItalic = fontResource?.isItalicOrBoldItalic() ?: false

        // Same choice with bold and italic swapped: bold-italic takes the bold family if named,
        // else keeps regular; italic keeps regular; bold-only takes the bold-italic family if
        // named; anything else takes the italic family.
        when {
            isBoldItalic && !TextUtils.isEmpty(boldFalmilyName) ->  regularFalmilyName = boldFalmilyName
            isItalicOrBoldItalic -> {}
            isBoldOrBoldItalic && !TextUtils.isEmpty(boldItalicFalmilyName) -> regularFalmilyName = boldItalicFalmilyName
            else -> regularFalmilyName = italicFalmilyName
        }
        val needSetItalic = !isItalicOrBoldItalic
        return Pair(regularFalmilyName, needSetItalic)
    }
}
