/*
 * Error step for the purchase flow that logs the throwable, then moves purchaseRequest to Fail
 * through FailPurchaseRequest.
 */
package com.fendevan.flow.ui.premium.subscription

import kotlinx.coroutines.flow.FlowCollector

class PurchaseErrorHandler(private val viewModel: SubscriptionViewModel) {
    internal suspend operator fun invoke(it: FlowCollector<String>, e: Throwable) {
        viewModel.logger.error("error while subscribe", e)
        viewModel.updateStateFrom(FailPurchaseRequest(e))
    }
}
