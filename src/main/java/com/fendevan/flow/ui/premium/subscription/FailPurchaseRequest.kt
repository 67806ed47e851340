/*
 * Reducer that sets purchaseRequest to Fail carrying the given error and leaves every other state
 * field unchanged.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail

internal class FailPurchaseRequest(private val error: Throwable) : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(purchaseRequest = Fail(error))
    }
}
