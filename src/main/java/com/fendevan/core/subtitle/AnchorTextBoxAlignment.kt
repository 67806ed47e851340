package com.fendevan.core.subtitle

/**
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
        fun fromValue(value: Int?): AnchorTextBoxAlignment {
            // Null or unknown values fall back to middle alignment; note MIDDLE is 0 while TOP is
            // 1.
            return values().find { it.value == value } ?: ANCHOR_ALIGNMENT_MIDDLE
        }
    }
}
