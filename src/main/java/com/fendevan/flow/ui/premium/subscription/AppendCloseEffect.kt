/*
 * Reducer that returns a state copy with CloseEffect added to pendingUiEffect, keeping earlier
 * pending effects.
 */
package com.fendevan.flow.ui.premium.subscription

object AppendCloseEffect : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(pendingUiEffect = (state.pendingUiEffect + CloseEffect))
    }
}
