/*
 * Sets transferRequest to Loading while a transfer runs, until a result reducer replaces it.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Loading

object TransferStartedReducer : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(transferRequest = Loading())
    }
}
