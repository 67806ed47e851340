/*
 * Asks the view model to delete the order held in state, and does nothing when no order id is set.
 */
package com.fendevan.flow.ui.premium.subscription

import android.text.TextUtils

class InitBillingErrorHandler(
    private val state: SubscriptionState,
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke() {
        // isEmpty is true for both null and empty ids, so orderId!! cannot throw here, but
        // currentSku must still be non-null.
        if (!TextUtils.isEmpty(state.orderId)) {
            viewModel.deleteOrderFor(
                state.orderId!!,
                state.currentSku!!
            )
        }
    }
}
