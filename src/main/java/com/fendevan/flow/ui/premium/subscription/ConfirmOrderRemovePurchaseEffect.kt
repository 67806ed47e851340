/*
 * Returns a copy of the subscription state whose pending UI effects no longer include the purchase
 * success effect, while other effects stay.
 */
package com.fendevan.flow.ui.premium.subscription

import callback.BooleanCallback

internal object ConfirmOrderRemovePurchaseEffect :
  BooleanCallback<SubscriptionState, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
      return subscriptionState.copy(
        pendingUiEffect = subscriptionState.pendingUiEffect
          .minus(PurchaseSuccessEffect)
      )
    }
  }
