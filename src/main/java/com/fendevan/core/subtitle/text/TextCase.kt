package com.fendevan.core.subtitle.text

enum class TextCase(val textCase: Int) {

    TextCaseOriginal(0),
    TextCaseUpper(1),
    TextCaseLower(2),
    TextCaseTitle(3);

    companion object {
        /**
         * Matches on ordinal, not on textCase; unknown values fall back to TextCaseOriginal.
         */
        fun fromOrdinal(textCase: Int): TextCase {
            return values().find { it.ordinal == textCase } ?: TextCaseOriginal
        }

        fun ordinalOfName(value: String?): Int {
            // Null or unrecognised names give TextCaseOriginal; "firstChar" maps to title case.
            return when (value) {
                null -> TextCaseOriginal.ordinal
                "upper" -> TextCaseUpper.ordinal
                "lower" -> TextCaseLower.ordinal
                "firstChar" -> TextCaseTitle.ordinal

                else -> TextCaseOriginal.ordinal
            }
        }
    }
}
