package com.fendevan.videogenerator.subtitle

/**
 * 文本垂直方向的对齐信息
 */
enum class AnchorTextBoxAlignment(val value: Int) {
    ANCHOR_ALIGNMENT_TOP(1),
    ANCHOR_ALIGNMENT_MIDDLE(0),
    ANCHOR_ALIGNMENT_BOTTOM(2);

    companion object {
        /**
         * Null or unknown values fall back to middle alignment, whose value is 0.
         */
        fun fromValue(value: Int?): AnchorTextBoxAlignment =
            values().firstOrNull { it.value == value } ?: ANCHOR_ALIGNMENT_MIDDLE
    }
}
