/*
 * Sets transferRequest to a Fail naming the missing ownedPurchaseInfo. That is the case
 * requestTransfer cannot handle, since it asserts the field is non-null.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail

object TransferMissingOwnedPurchaseReducer : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(
            transferRequest = Fail(IllegalStateException("ownedPurchaseInfo is null"))
        )
    }
}
