/*
 * Reducer that starts a purchase attempt by setting purchaseRequest to Loading and clearing any
 * orderId from an earlier attempt.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Loading

object ResetPurchaseRequest : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(purchaseRequest = Loading(), orderId = null)
    }
}
