/*
 * On a billing error, deletes the order held in state, if there is one.
 */
package com.fendevan.flow.ui.premium.subscription

import android.text.TextUtils

internal suspend fun handleBillingError(state: SubscriptionState, viewModel: SubscriptionViewModel) {
    if (!TextUtils.isEmpty(state.orderId)) {
        // A non-empty orderId is taken to mean that currentSku is also set.
        viewModel.deleteOrder(state.orderId!!, state.currentSku!!)
    }
}
