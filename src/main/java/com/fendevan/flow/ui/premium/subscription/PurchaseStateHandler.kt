/*
 * A state callback that launches recordPurchase in the view model's scope, using the purchase info
 * captured at construction.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.billing.PurchaseInfo
import kotlinx.coroutines.launch

/**
 * details may be null, and then recordPurchase does nothing.
 */
internal class PurchaseStateHandler(
    private val viewModel: SubscriptionViewModel,
    private val details: PurchaseInfo?
) : (SubscriptionState) -> Unit {
    override fun invoke(state: SubscriptionState) {
        viewModel.viewModelScope.launch {
            recordPurchase(state, details, viewModel)
        }
    }
}
