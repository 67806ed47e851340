/*
 * Makes the same state change as a confirmed order: the purchase request succeeds and the order id
 * is cleared.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Success
import callback.BooleanCallback

internal object DeleteOrderSuccess : BooleanCallback<SubscriptionState, SubscriptionState> {
  override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
    return subscriptionState.copy(purchaseRequest = Success(Unit), orderId = null)
  }
}
