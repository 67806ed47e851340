/*
 * A state callback that launches handleBillingError in the view model's scope, so the caller never
 * suspends.
 */
package com.fendevan.flow.ui.premium.subscription

import kotlinx.coroutines.launch

internal class BillingErrorListener(private val viewModel: SubscriptionViewModel) :
    (SubscriptionState) -> Unit {
    override fun invoke(state: SubscriptionState) {
        viewModel.viewModelScope.launch {
            handleBillingError(state, viewModel)
        }
    }
}
