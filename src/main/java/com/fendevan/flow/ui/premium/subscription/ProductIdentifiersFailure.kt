/*
 * Stores the given error as a failed product identifier request in a copy of the subscription
 * state.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail
import callback.BooleanCallback

internal class ProductIdentifiersFailure(private val error: Throwable) :
  BooleanCallback<SubscriptionState, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
      return subscriptionState.copy(productIdentifierRequest = Fail(error))
    }
  }
