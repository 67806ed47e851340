/*
 * Stores a failed transfer request whose cause is a new ResumeSubscriptionException, in a copy of
 * the subscription state.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail
import callback.BooleanCallback

internal object ResumeFailure : BooleanCallback<SubscriptionState, SubscriptionState> {
  override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
    val throwable = ResumeSubscriptionException(2)
    return subscriptionState.copy(transferRequest = Fail(throwable))
  }
}
