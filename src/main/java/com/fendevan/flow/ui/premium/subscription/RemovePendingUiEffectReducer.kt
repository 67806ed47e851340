/*
 * Removes the given effect from pendingUiEffect with Kotlin's minus. If the effect is absent, the
 * copy holds an equal collection.
 */
package com.fendevan.flow.ui.premium.subscription

internal class RemovePendingUiEffectReducer(private val effect: SubscriptionEffect) :
    (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(pendingUiEffect = state.pendingUiEffect - effect)
    }
}
