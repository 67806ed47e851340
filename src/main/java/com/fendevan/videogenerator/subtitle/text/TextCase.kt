/*
 * Defines the four text-case modes and converts integer ordinals and string names into them,
 * falling back to TextCaseOriginal for anything unrecognised.
 */
package com.fendevan.videogenerator.subtitle.text

enum class TextCase(val textCase: Int) {
    /** 保持原样. */
    TextCaseOriginal(0),
    /** 大写. */
    TextCaseUpper(1),
    /** 小写. */
    TextCaseLower(2),
    /** 首字母大写. */
    TextCaseTitle(3);

    companion object {
        /**
         * Matches on ordinal, not on the textCase field; the two are equal for all four entries.
         */
        fun fromOrdinal(textCase: Int): TextCase {
            return values().firstOrNull { it.ordinal == textCase } ?: TextCaseOriginal
        }

        fun toCaseOrdinal(value: String?): Int {
            return when (value ?: return TextCaseOriginal.ordinal) {
                "upper" -> TextCaseUpper.ordinal
                "lower" -> TextCaseLower.ordinal
                "firstChar" -> TextCaseTitle.ordinal
                else -> TextCaseOriginal.ordinal
            }
        }
    }
}
