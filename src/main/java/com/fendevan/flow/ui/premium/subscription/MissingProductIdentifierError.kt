/*
 * Records a failed product identifier request, with a NullPointerException as its cause, for the
 * case where the received identifier list is null or empty.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail
import callback.BooleanCallback

internal object MissingProductIdentifierError :
  BooleanCallback<SubscriptionState, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
      return subscriptionState.copy(
        productIdentifierRequest = Fail(
          NullPointerException("identifier is null or empty")
        )
      )
    }
  }
