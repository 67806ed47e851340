package com.fendevan.ai.ui.base

/**
 * A generation was sent: the screen shows its progress page (with a minimize button when the
 * generation may go on in the background) and what it costs.
 */
data class StartGenerateEffect(
    val isBackgroundEnabled: Boolean,
    val redeemSourceInfo: RedeemSourceInfo
) : AIUIEffect()
