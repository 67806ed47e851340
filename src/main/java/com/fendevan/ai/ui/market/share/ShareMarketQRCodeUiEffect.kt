/*
 * Sealed root of the one-off effects held in the view state's pendingUIEffect list.
 */
package com.fendevan.ai.ui.market.share

sealed class ShareMarketQRCodeUiEffect
