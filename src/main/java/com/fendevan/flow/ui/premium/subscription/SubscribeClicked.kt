/*
 * Runs a subscribe tap: queues a login or restored effect when buying can't start, restores a
 * valid owned purchase, else creates a server order before launching the store flow.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.fendevan.vlog.base.api.request
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal suspend fun SubscriptionViewModel.subscribeClicked(
    state: SubscriptionState,
    activity: Activity
) {
    if (!accountManager.isLoggedIn) {
        updateState { it.copy(pendingUiEffect = it.pendingUiEffect + LoginRequest) }
        return
    }

    val isSubscriptionSupported = checkSubscriptionSupported()
    logger.debug("isSubscriptionSupported $isSubscriptionSupported")
    // Unsupported billing is reported to the UI as the Restored effect.
    if (!isSubscriptionSupported) {
        updateState { it.copy(pendingUiEffect = it.pendingUiEffect + Restored) }
        return
    }

    // An owned, still valid purchase is restored instead of buying again
    if (state.ownedPurchaseInfo != null && state.ownedPurchaseInfo.isValid) {
        restorePurchaseFor(state.ownedPurchaseInfo)
        return
    }

    val sku = state.currentSku
    if (sku.isNullOrEmpty()) {
        logger.debug("sku is null or empty")
        return
    }
    trackProEventFor("TapPurchase", sku)

    // Clearing orderId makes completePurchase ignore purchases until the new order id arrives.
    updateState { it.copy(purchaseRequest = Loading(), orderId = null) }
    request {
        payRepository.createOrder(sku)
    }.map {
        // A missing data or orderId throws here, so catch turns it into Fail.
        it.data!!.orderId!!
    }.catch { throwable ->
        logger.error("error while subscribe", throwable)
        updateState { it.copy(purchaseRequest = Fail(throwable)) }
    }.collect {
        val orderId = it
        updateState { it.copy(orderId = orderId) }
        // The store flow starts only after the server order id is in state.
        billingProcessor.subscribe(activity, sku)
    }
}
