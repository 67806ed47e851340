/*
 * A state reducer that puts the given purchase info into state as the owned purchase.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.billing.PurchaseInfo

/**
 * State update that stores the owned purchase.
 */
internal class PurchaseDetailsUpdate(private val details: PurchaseInfo) :
    (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        // Only ownedPurchaseInfo changes; copy carries over every other field.
        return state.copy(ownedPurchaseInfo = details)
    }
}
