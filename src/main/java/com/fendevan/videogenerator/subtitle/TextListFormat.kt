package com.fendevan.videogenerator.subtitle

/**
 * 富文本列表的格式枚举 (项目符号格式)
 */
enum class TextListFormat(val value: Int) {
    NONE(0), // 无
    SOLID_BUBBLE(1), // 实心点
    HOLLOW_BUBBLE(2), // 空心点
    NUMBER(3), // 数字序号
    DASH(4), // 短线
    SQUARE(5), // 实心方块
    ARROW(6); // 箭头

    companion object {
        /**
         * Null or unrecognized values map to NONE rather than throwing.
         */
        fun fromValue(value: Int?): TextListFormat = values().firstOrNull { it.value == value } ?: NONE
    }
}
