package com.fendevan.videogenerator.subtitle

/**
 * 文本垂直方向的对齐信息
 * 对齐方式的基准,`AnchorTextBoxAlignment`枚举用来设置文本在整个框内的垂直对齐方式（上、中、下）
 */
enum class AnchorTextBoxAlignment(val value: Int) {
    /** 在文本框内顶部对齐文字 */
    ANCHOR_ALIGNMENT_TOP(1),
    /** 在文本框内中部对齐文字 */
    ANCHOR_ALIGNMENT_MIDDLE(0),
    /** 在文本框内底部对齐文字 */
    ANCHOR_ALIGNMENT_BOTTOM(2);

    companion object {
        /**
         * Null or unknown values fall back to middle alignment, whose value is 0
         * (MIDDLE is 0 while TOP is 1).
         */
        fun fromValue(value: Int?): AnchorTextBoxAlignment =
            values().firstOrNull { it.value == value } ?: ANCHOR_ALIGNMENT_MIDDLE
    }
}
