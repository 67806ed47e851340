/*
 * Turns a purchase-history error message into a failed productIdentifierRequest and keeps the
 * other state fields. A null message gives an exception without a message.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail

internal class PurchaseHistoryErrorReducer(private val error: String?) :
    (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(
            productIdentifierRequest = Fail(IllegalStateException(error)),
        )
    }

}
