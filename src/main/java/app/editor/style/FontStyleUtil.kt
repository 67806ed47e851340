/*
 * Chooses font files by style flags and converts text spacing between slider progress and stored
 * values. The font resolvers read the face's flags and variant files from FontHelper. The spacing
 * converters come in inverse pairs that undo each other.
 */
package app.editor.style

import android.text.TextUtils
import com.fendevan.core.font.FontHelper
import com.fendevan.videogenerator.font.isBold
import com.fendevan.videogenerator.font.isBoldItalic
import com.fendevan.videogenerator.font.isItalic

/**
 * 文字样式所需要的工具方法
 */
object FontStyleUtil {

    /**
     * 1.  根据fontName、fontPath找到对应的字体信息
     * 2.  根据字体是否为粗体，选择普通variant或粗体variant的字体文件路径
     *
     * @return first为字体文件全名，second为是否进行粗体模拟
     */
    fun resolveFontFile(fontName: String, fontPath: String): Pair<String, Boolean> {
        // A null font info leaves every flag false, so the face is handled as regular.
        val fontInfo = FontHelper.getFontInfo(fontName, fontPath)
        val isBold = if (fontInfo != null) fontInfo.isBold() else false
        val isItalic = if (fontInfo != null) fontInfo.isItalic() else false
        val isBoldItalic = if (fontInfo != null) fontInfo.isBoldItalic() else false

        var fontFile = FontHelper.getFontFile(fontName, fontPath)
        val regularFile = FontHelper.getRegularFile(fontName, fontPath)
        val italicFile = FontHelper.getItalicFile(fontName, fontPath)
        val boldFile = FontHelper.getBoldFile(fontName, fontPath)


        // A bold-italic face with a non-empty italic file takes that file. Otherwise, a non-bold
        // face takes the bold file when it is italic and that file exists, and the regular file
        // when not. A bold face outside the first case keeps getFontFile's result.
        if (isBoldItalic && !TextUtils.isEmpty(italicFile)) {
            fontFile = italicFile
        } else if (!isBold) {
            if (isItalic && !TextUtils.isEmpty(boldFile)) {
                fontFile = boldFile
            } else {
                fontFile = regularFile
            }
        }

        // The second value is true whenever the face is not bold.
        return Pair(fontFile, !isBold)
    }

    /**
     * @return first为字体文件全名，second为是否进行粗体模拟
     */
    fun resolveFontFileAlt(fontName: String, fontPath: String): Pair<String, Boolean> {
        val fontInfo = FontHelper.getFontInfo(fontName, fontPath)
        val isBold = if (fontInfo != null) fontInfo.isBold() else false
        val isItalic = if (fontInfo != null) fontInfo.isItalic() else false
        val isBoldItalic = if (fontInfo != null) fontInfo.isBoldItalic() else false

        var fontFile = FontHelper.getFontFile(fontName, fontPath)
        val regularFile = FontHelper.getRegularFile(fontName, fontPath)
        val italicFile = FontHelper.getItalicFile(fontName, fontPath)
        val boldFile = FontHelper.getBoldFile(fontName, fontPath)


        // Same shape as resolveFontFile with roles swapped. A bold-italic face takes the non-empty
        // regular file. A non-italic face takes the bold file when bold, else the regular file. An
        // italic face keeps getFontFile's result.
        if (isBoldItalic && !TextUtils.isEmpty(regularFile)) {
            fontFile = regularFile
        } else if (!isItalic) {
            if (isBold && !TextUtils.isEmpty(boldFile)) {
                fontFile = boldFile
            } else {
                fontFile = regularFile
            }
        }

        // Here the second value is true whenever the face is not italic.
        return Pair(fontFile, !isItalic)
    }

    // region 文字相关数值的格式化及progressToValue方法

    fun formatLetterSpacing(letterSpacing: Float): String {
        // toInt truncates toward zero, so 2.7 shows as "2" and -1.5 as "-1".
        return letterSpacing.toInt().toString()
    }

    fun formatLineSpacing(lineSpacingScale: Float): String {
        // A scale of 1.25 shows as "125%"; any smaller fraction is truncated.
        return (lineSpacingScale * 100).toInt().toString() + "%"
    }

    fun progressToLetterSpacing(progress: Float): Float {
        // Positive progress maps one to one and negative progress is scaled by 0.1, so -10 becomes
        // -1. Zero or NaN reaches the else branch and returns 0.
        val DIVIDE = when {
            progress > 0 -> {
                1.0f
            }
            progress < 0 -> {
                0.1f
            }
            else -> {
                return 0.0f
            }
        }

        return progress * DIVIDE
    }

    fun letterSpacingToProgress(letterSpacing: Float): Float {
        val multi = when {
            letterSpacing > 0 -> {
                1.0f
            }
            letterSpacing < 0 -> {
                0.1f
            }
            else -> {
                return 0.0f
            }
        }

        // Inverse of progressToLetterSpacing: -1 divided by 0.1 gives -10.
        return letterSpacing / multi
    }

    fun progressToLineSpacing(progress: Float): Float {
        val DIVIDE = when {
            progress > 0 -> {
                50.0f
            }
            progress < 0 -> {
                100.0f
            }
            else -> {
                return 0.0f
            }
        }
        // Positive progress is divided by 50, so 50 gives 1.0. Negative progress is divided by 100
        // and halved, so -100 gives -0.5.
        return if (progress > 0) {
            (progress / DIVIDE)
        } else {
            (progress / DIVIDE * 0.5f)
        }
    }

    fun lineSpacingToProgress(lineSpacing: Float): Float {
        val multi = when {
            lineSpacing > 0 -> {
                50.0f
            }
            lineSpacing < 0 -> {
                100.0f
            }
            else -> {
                return 0.0f
            }
        }
        // Inverse of progressToLineSpacing: 1.0 gives 50 and -0.5 gives -100.
        return if (lineSpacing > 0) {
            lineSpacing * multi
        } else {
            lineSpacing / 0.5f * multi
        }
    }

    // endregion
}
