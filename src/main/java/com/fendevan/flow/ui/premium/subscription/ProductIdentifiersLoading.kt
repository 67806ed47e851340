/*
 * Marks the product identifier request as loading in a copy of the subscription state.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Loading
import callback.BooleanCallback

internal object ProductIdentifiersLoading :
  BooleanCallback<SubscriptionState, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
      return subscriptionState.copy(productIdentifierRequest = Loading())
    }
  }
