/*
 * Maps integer alignment codes to named alignments. parse returns CENTER for null or any unknown
 * code, so parse(7) and parse(null) both give CENTER.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

/**
 * 布局框对齐方式
 */
@Keep
enum class LayoutAlignment(val alignment: Int) {
    CENTER(0), // 以父布局框为中心
    TOP(1), // 固定在布局的顶部
    BOTTOM(2), // 固定在布局的底部
    START(3), // 固定在布局的左部
    END(4), // 固定在布局的右部
    BASELINE(5); // 基线对齐

    companion object {
        fun parse(alignment: Int?): LayoutAlignment {
            return values().find { it.alignment == alignment } ?: CENTER
        }
    }
}
