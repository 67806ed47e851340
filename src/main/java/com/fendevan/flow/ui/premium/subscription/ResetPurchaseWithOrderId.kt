/*
 * Reducer that stores the given orderId in state; purchaseRequest and all other fields stay as
 * they are.
 */
package com.fendevan.flow.ui.premium.subscription

class ResetPurchaseWithOrderId(private val orderId: String) : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(orderId = orderId)
    }
}
