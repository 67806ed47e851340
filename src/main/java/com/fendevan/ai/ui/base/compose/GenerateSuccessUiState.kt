/*
 * Holds everything a generation result screen shows: the photos, the original, the cost text,
 * which actions are offered, and the prompt, style and color palette details.
 */
package com.fendevan.ai.ui.base.compose

import com.fendevan.ai.component.dao.data.GenerateImageResultInfo

/**
 * By default, modify and regenerate are allowed, while compare, AIInpaint, config detail, prompt
 * copy, style and palette stay hidden until set otherwise.
 */
data class GenerateSuccessUiState(
    // 生成后最后比例
    val ratio: String? = null,
    // 生成照片列表
    val photoList: List<GenerateImageResultInfo> = emptyList(),
    // 原始照片
    val originalPhotoUrl: String? = null,
    // 消耗的积分文本
    val costCreditText: String = "",
    // 是否支持比较
    val supportCompare: Boolean = false,
    // 是否支持修改
    val supportModify: Boolean = true,
    // 是否支持重新生成
    val supportRegenerate: Boolean = true,
    // 是否支持AIInpaint
    val supportAIInpaint: Boolean = false,
    // 是否可以重新生成
    val canRegenerate: Boolean = true,
    // 是否显示生成配置详情
    val showGenerateConfigDetail: Boolean = false,
    // 是否是VNFlowKit
    val isVNFlowKit: Boolean = false,
    // 模型名称
    val modelName: String = "",
    // 提示文本
    val promptText: String = "",
    // 显示提示复制按钮
    val showPromptCopy: Boolean = false,
    // 显示风格
    val showStyle: Boolean = false,
    // 风格名称
    val styleName: String = "",
    // 风格图片url
    val styleImageUrl: String = "",
    // 是否是自动风格
    val isAutoStyle: Boolean = false,
    // 显示色彩
    val showColorPalette: Boolean = false,
    // 是否是自动色彩
    val isAutoColorPalette: Boolean = false,
    // 色彩板
    val colorPaletteList: List<String> = emptyList(),
)
