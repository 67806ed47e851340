/*
 * Stores a completed purchase in state, saves its order id mapping and then confirms the order.
 */
package com.fendevan.flow.ui.premium.subscription

import android.text.TextUtils
import com.fendevan.billing.PurchaseInfo

internal suspend fun recordPurchase(
    state: SubscriptionState,
    details: PurchaseInfo?,
    viewModel: SubscriptionViewModel
) {
    // Needs both an order id in state and purchase info; otherwise nothing happens.
    if (!TextUtils.isEmpty(state.orderId) && details != null) {
        viewModel.updateStateFrom(PurchaseDetailsUpdate(details))
        // Saved before confirming, so that onPurchasesSuccess can later find this order id for an
        // unacknowledged purchase.
        viewModel.subscriptionPreference.saveServerOrderId(
            details.purchaseData.orderId,
            state.orderId!!
        )
        viewModel.confirmOrder(state.orderId!!, details)
    }
}
