/*
 * Picks a display name for a TrueType font from its naming table's full-name records (name ID 4).
 * resolveFullFontName tries three sources in order: the language whose sample characters the font
 * has glyphs for, then the id supplied by fontService, then any non-blank full-name record
 * whatever its language. Both language attempts go through findFullFontName, which turns each
 * record's Windows language ID into a code with toLanguageCode and compares it by exact string
 * equality. Each step's result is logged before the next is tried.
 */
package font.lookup

import app.dallator.ResourceInfo
import com.fendevan.videogenerator.font.elementname.TestLanguage
import org.apache.fontbox.ttf.TrueTypeFont
import logging.Logger
import kotlin.math.max

/**
 * Walks TestLanguage values in declaration order and, within each, its sample characters,
 * returning that language's name as soon as any non-space character has a glyph; the return inside
 * forEach leaves this whole function because forEach is inline. Yields null when no sample
 * character is found.
 */
private fun findGlyphLanguage(font: TrueTypeFont): String? {
    for (testLanguage in TestLanguage.values()) {
        testLanguage.testExample.forEach {
            if (it != ' ') {
                // Builds a glyph name such as uni0041: 'A' has code 65, hex "41", padded with two
                // zeros; max keeps the repeat count from going negative for codes longer than four
                // hex digits.
                val hex = Integer.toHexString(it.code).uppercase()
                val name =
                    "uni" + "0".repeat(max(0, 4 - hex.length)) + hex
                if (font.hasGlyph(name)) {
                    return testLanguage.name
                }
            }
        }
    }
    return null
}

fun TrueTypeFont.resolveFullFontName(fontService: ResourceInfo?): String? {
    // The result is an enum name, so the next lookup finds a record only if that name is spelled
    // exactly like a code returned by toLanguageCode.
    val glyphLanguageCode = findGlyphLanguage(this)
    Logger.instance.log("glyphLanguageCode:$glyphLanguageCode")

    // 根据字形的语言字段来匹配，如果存在，直接返回
    val fullFontNameByGlyphLanguage = findFullFontName(this, glyphLanguageCode)
    Logger.instance.log("fullFontNameByGlyphLanguage:$fullFontNameByGlyphLanguage")
    if (fullFontNameByGlyphLanguage != null) {
        return fullFontNameByGlyphLanguage
    }

    // 根据系统语言来匹配，如果存在，直接返回
    val systemLanguageCode = fontService?.getId()
    Logger.instance.log("systemLanguageCode:$systemLanguageCode")
    // A null fontService gives a null code, which findFullFontName never matches, so this step
    // then falls through to the language-free search.
    val fullFontNameBySystemLanguage = findFullFontName(this, systemLanguageCode)
    Logger.instance.log("fullFontNameBySystemLanguage:$fullFontNameBySystemLanguage")
    if (fullFontNameBySystemLanguage != null) {
        return fullFontNameBySystemLanguage
    }

    // 返回第一个非空的完整字体名
    val firstFullFontNameRecord =
        getNaming()?.getNameRecords()?.firstOrNull { it.getNameId() == 4 && !it.getString().isNullOrBlank() }
    // Last resort: the first non-blank full-name record in table order, regardless of its
    // language.
    if (firstFullFontNameRecord != null) {
        Logger.instance.log("first full font name :$firstFullFontNameRecord")
        return firstFullFontNameRecord.getString()
    }
    return null
}

/**
 * Returns the first record with name ID 4, a language ID mapping to the requested code and a
 * non-blank string; a null requested code, a missing naming table or no match all yield null.
 */
private fun findFullFontName(font: TrueTypeFont, findLanguageCode: String?): String? {
    return font.getNaming()?.getNameRecords()?.firstOrNull { it.getNameId() == 4 && toLanguageCode(it.getLanguageId()).let { code -> code != null && code == findLanguageCode } && !it.getString().isNullOrBlank() }?.getString()
}

// 将 Windows 语言 ID 映射为语言代码
private fun toLanguageCode(languageId: Int?): String? {
    // Several IDs share one code; any ID not listed, including null, maps to null and so can never
    // match a requested code.
    return when (languageId) {
        2052 -> "zh_Hans"
        3076 -> "zh_Hant"
        5124 -> "zh_Hant"
        4100 -> "zh_Hans"
        1028 -> "zh_Hant"
        3081 -> "en"
        10249 -> "en"
        4105 -> "en"
        9225 -> "en"
        2057 -> "en"
        16393 -> "en"
        6153 -> "en"
        8201 -> "en"
        5129 -> "en"
        13321 -> "en"
        7177 -> "en"
        11273 -> "en"
        1033 -> "en"
        12297 -> "en"
        1041 -> "ja"
        1042 -> "ko"
        5121 -> "ar"
        15361 -> "ar"
        3073 -> "ar"
        2049 -> "ar"
        11265 -> "ar"
        13313 -> "ar"
        12289 -> "ar"
        4097 -> "ar"
        6145 -> "ar"
        8193 -> "ar"
        16385 -> "ar"
        1025 -> "ar"
        10241 -> "ar"
        7169 -> "ar"
        14337 -> "ar"
        9217 -> "ar"
        1081 -> "hi"
        1057 -> "id"
        1054 -> "th"
        1049 -> "ru"
        2073 -> "ru"
        11274 -> "es"
        16394 -> "es"
        13322 -> "es"
        9226 -> "es"
        5130 -> "es"
        7178 -> "es"
        12298 -> "es"
        17418 -> "es"
        4106 -> "es"
        18442 -> "es"
        2058 -> "es"
        19466 -> "es"
        6154 -> "es"
        15370 -> "es"
        10250 -> "es"
        20490 -> "es"
        1034 -> "es"
        14346 -> "es"
        8202 -> "es"
        1046 -> "pt"
        2070 -> "pt"
        2077 -> "sv"
        1053 -> "sv"
        1044 -> "nb"
        1035 -> "fl"
        1030 -> "da"
        1039 -> "is"
        2108 -> "gd"
        1084 -> "gd"
        1110 -> "gl"
        2060 -> "fr"
        11276 -> "fr"
        3084 -> "fr"
        9228 -> "fr"
        12300 -> "fr"
        1036 -> "fr"
        5132 -> "fr"
        13324 -> "fr"
        6156 -> "fr"
        14348 -> "fr"
        10252 -> "fr"
        4108 -> "fr"
        7180 -> "fr"
        2067 -> "nl"
        1043 -> "nl"
        3079 -> "de"
        1031 -> "de"
        5127 -> "de"
        4103 -> "de"
        2055 -> "de"
        1040 -> "it"
        2064 -> "it"
        1032 -> "el"
        1082 -> "mt"
        1029 -> "cs"
        1060 -> "sl"
        1051 -> "sk"
        1061 -> "et"
        1063 -> "lt"
        1062 -> "lv"
        else -> null
    }
}
