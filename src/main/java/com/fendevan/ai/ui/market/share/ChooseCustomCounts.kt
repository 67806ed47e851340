/*
 * Marker effect that asks the fragment to open the usage-count picker.
 */
package com.fendevan.ai.ui.market.share

data object ChooseCustomCounts : ShareMarketQRCodeUiEffect()
