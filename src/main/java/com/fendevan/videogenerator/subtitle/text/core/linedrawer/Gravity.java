package com.fendevan.videogenerator.subtitle.text.core.linedrawer;

/**
 * 对齐方式
 */
public enum Gravity {

    /**
     * 垂直居中
     */
    CENTER,

    /**
     * 里面顶对齐
     */
    INNER_TOP,

    /**
     * 外部 顶对齐
     */
    OUT_TOP,

    /**
     * 里面底对齐
     */
    INNER_BOTTOM,

    /**
     * 外部 底对齐
     */
    OUT_BOTTOM,
}
