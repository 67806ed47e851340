/*
 * On a SKU-details failure, sets productIdentifierRequest to a Fail wrapping an
 * IllegalStateException with the error text.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail

internal class SkuDetailsErrorReducer(private val error: String?) :
    (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(
            productIdentifierRequest = Fail(IllegalStateException(error)),
        )
    }
}
