/*
 * Stores the given error as a failed purchase request in a copy of the subscription state.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail
import callback.BooleanCallback

internal class ConfirmOrderFailure(private val error: Throwable) :
  BooleanCallback<SubscriptionState, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
      return subscriptionState.copy(purchaseRequest = Fail(error))
    }
  }
