/*
 * Sets currentSku to the chosen productId, the value onSubscribeClicked later reads to start a
 * purchase.
 */
package com.fendevan.flow.ui.premium.subscription

internal class ToggleCurrentSkuReducer(val productId: String) :
    (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(
            currentSku = productId
        )
    }
}
