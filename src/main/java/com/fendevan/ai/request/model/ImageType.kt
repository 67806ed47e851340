/*
 * Lists four image formats, each with its text in mixed case.
 */
package com.fendevan.ai.request.model

// 定义有效的图片类型枚举
enum class ImageType(val type: String) {
    PNG("PNG"),
    JPG("JPG"),
    WEBP("webP"),
    SVG("svg");
}
