/*
 * Links a finished store purchase to the server-created order held in state, then confirms that
 * order.
 */
package com.fendevan.flow.ui.premium.subscription

import billing.PurchaseInfo

internal suspend fun SubscriptionViewModel.completePurchase(state: SubscriptionState, purchase: PurchaseInfo) {
    val serverOrderId = state.orderId
    if (!serverOrderId.isNullOrEmpty()) {
        logger.debug("googlePlay product--->product:${purchase.product}, orderId:${purchase.orderId},purchaseToken:<hidden>")
        logger.debug("server orderId:${state.orderId}")
        updateState { it.copy(ownedPurchaseInfo = purchase) }
        // Saves the store order id mapped to the server order id before the order is confirmed.
        subscriptionPreference.putServerOrderId(purchase.orderId, serverOrderId)
        confirmOrderFor(serverOrderId, purchase)
    }
}
