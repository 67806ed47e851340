/*
 * Lists four mask kinds: black, white, and two alpha variants.
 */
package com.fendevan.ai.request.model

// 定义有效的遮罩类型枚举
enum class MaskType(val type: String) {
    Black("Black"),
    White("White"),
    Alpha0("Alpha0"),
    Alpha1("Alpha1");
}
