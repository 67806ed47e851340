package com.fendevan.template.ui.aiasset.compose

import androidx.compose.ui.graphics.Color

/**
 * AI资产管理相关的Compose颜色常量
 */
internal object AccentColors {

    /**
     * 强调色（蓝色）
     */
    val accentColor = Color(0xFF006FFF)
}
