package com.fendevan.ai.ui.base

/**
 * 积分不足的UI事件
 */
data object CreditInsufficientPendingEffect : AIUIEffect()
