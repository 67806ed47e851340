/*
 * Reducer that returns a state copy with RestoreEffect added to pendingUiEffect, keeping earlier
 * pending effects.
 */
package com.fendevan.flow.ui.premium.subscription

object AppendRestoreEffect : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(pendingUiEffect = (state.pendingUiEffect + RestoreEffect))
    }
}
