/*
 * Names whether a mask is required, optional or denied.
 */
package com.fendevan.ai.request.model

// 定义有效的遮罩模式枚举
enum class MaskMode(val mode: String) {
    Required("Required"),
    Optional("Optional"),
    Deny("Deny");
}
