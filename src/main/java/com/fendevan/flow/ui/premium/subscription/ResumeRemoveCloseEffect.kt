/*
 * Returns a copy of the subscription state with the close effect removed from its pending UI
 * effects, while other effects remain.
 */
package com.fendevan.flow.ui.premium.subscription

import callback.BooleanCallback

internal object ResumeRemoveCloseEffect : BooleanCallback<SubscriptionState, SubscriptionState> {
  override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
    return subscriptionState.copy(
      pendingUiEffect = subscriptionState.pendingUiEffect
        .minus(CloseEffect)
    )
  }
}
