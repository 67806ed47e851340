/*
 * Marks productIdentifierRequest as failed. onSubscribeClicked applies it when the billing
 * processor is not ready or does not support subscriptions.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail

internal object RefreshSubscriptionDetailReset : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(
            productIdentifierRequest = Fail(IllegalStateException("")),
        )
    }
}
