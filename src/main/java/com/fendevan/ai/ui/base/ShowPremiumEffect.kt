package com.fendevan.ai.ui.base

/**
 * The generation needs a subscription: the screen opens the subscription page.
 */
data object ShowPremiumEffect : AIUIEffect()
