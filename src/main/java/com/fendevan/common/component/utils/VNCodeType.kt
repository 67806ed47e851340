/*
 * Enumerates three code kinds; ordinals follow TEMPLATE, FILTER, AI_MARKET order.
 */
package com.fendevan.common.component.utils

enum class VNCodeType {
    TEMPLATE, // 模版
    FILTER,  // 滤镜
    AI_MARKET
}
