/*
 * Payloadless singleton effect that can be queued in pendingUIEffect.
 */
package com.fendevan.ai.ui.market.share

data object ChooseCustomValidityTime : ShareMarketQRCodeUiEffect()
