package com.fendevan.ai.ui.base

/**
 * 复制Prompt成功的UI事件
 */
data object CopyPromptSuccess : BasePendingUIEffect()
