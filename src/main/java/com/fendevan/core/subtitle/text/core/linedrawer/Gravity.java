package com.fendevan.core.subtitle.text.core.linedrawer;

/**
 * 对齐方式
 */
public enum Gravity {
    CENTER,
    INNER_TOP,
    OUT_TOP,
    INNER_BOTTOM,
    OUT_BOTTOM
}
