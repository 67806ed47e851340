package com.fendevan.core.subtitle

/**
 * 项目符号格式
 */
enum class TextListFormat(val value: Int) {
    /** 无 */
    NONE(0),

    /** 实心圆点 */
    SOLID_BUBBLE(1),

    /** 空心圆点 */
    HOLLOW_BUBBLE(2),

    /** 数字序号 */
    NUMBER(3),

    /** 短线 */
    DASH(4),

    /** 实心方块 */
    SQUARE(5),

    /** 箭头 */
    ARROW(6);

    companion object {
        fun fromValue(value: Int?): TextListFormat {
            // Null or unknown values map to NONE (0) rather than failing.
            return values().find { it.value == value } ?: NONE
        }
    }
}
