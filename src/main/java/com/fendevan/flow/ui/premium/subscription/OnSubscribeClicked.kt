/*
 * Starts a subscription purchase after three checks (login, billing support, a selected SKU); each
 * failed check updates state or logs, then returns early. Once all pass, it reports the tap and
 * resets the purchase request. It then collects an OrderIdFlow built from a CreateOrderRequest
 * call, sending errors to PurchaseErrorHandler.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import com.fendevan.vlog.base.api.request
import kotlinx.coroutines.flow.catch

internal suspend fun SubscriptionViewModel.onSubscribeClicked(
    state: SubscriptionState,
    activity: Activity
) {
    // A logged-out user gets AppendCloseEffect, and no billing call is made.
    if (!accountManager.isLoggedIn()) {
        updateStateFrom(AppendCloseEffect)
        return
    }
    // Short-circuit order means isSubscriptionSupported is only asked of a processor that reports
    // ready.
    val isSubscriptionSupported =
        billingProcessor.isReady() && billingProcessor.isSubscriptionSupported()
    logger.debug("isSubscriptionSupported $isSubscriptionSupported")
    if (!isSubscriptionSupported) {
        updateStateFrom(RefreshSubscriptionDetailReset)
        return
    }
    val sku = state.currentSku
    // A null or empty SKU ends the call with only a log line: no state change, no event.
    if (sku.isNullOrEmpty()) {
        logger.debug("sku is null or empty")
        return
    }

    reportTapEvent("TapPurchase", sku)
    updateStateFrom(ResetPurchaseRequest)

    // Errors thrown upstream are handled by catch, and SkuCollector receives each emitted value.
    OrderIdFlow(request { CreateOrderRequest(this, sku)() })
        .catch { PurchaseErrorHandler(this@onSubscribeClicked)(this, it) }
        .collect(SkuCollector(this, activity, sku))
}
