package com.fendevan.template.ui.aiasset.compose

import androidx.compose.ui.graphics.Color

/**
 * AIAsset 的颜色常量
 */
object AIAssetColors {
    // 蓝色
    val blueColor = Color(0xFF006FFF)

    // 紫色
    val purpleColor = Color(0xFF7000FF)

    // 橙色
    val orangeColor = Color(0xFFFF7800)

    // 绿色
    val greenColor = Color(0xFF1DCF69)
}
