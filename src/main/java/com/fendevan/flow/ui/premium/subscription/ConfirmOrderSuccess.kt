/*
 * Marks the purchase request as successful and clears the order id in a copy of the subscription
 * state.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Success
import callback.BooleanCallback

internal object ConfirmOrderSuccess : BooleanCallback<SubscriptionState, SubscriptionState> {
  override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
    return subscriptionState.copy(purchaseRequest = Success(Unit), orderId = null)
  }
}
