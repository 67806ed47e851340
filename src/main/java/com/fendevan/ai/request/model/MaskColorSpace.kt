/*
 * Names the two mask color spaces, binary and grayscale.
 */
package com.fendevan.ai.request.model

// 定义有效的遮罩颜色空间枚举
enum class MaskColorSpace(val colorSpace: String) {
    Binary("Binary"),
    Grayscale("Grayscale");
}
