/*
 * Collector for the order id flow that saves each emitted order id to state, then launches the
 * billing purchase for its fixed sku on the given activity.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

class SkuCollector(private val viewModel: SubscriptionViewModel, private val activity: Activity, private val sku: String) : FlowCollector<String> {
    /**
     * The value is the order id, not a sku, and it is stored before launchPurchase runs.
     */
    internal fun onSkuReceived(value: String) {
        viewModel.updateStateFrom(ResetPurchaseWithOrderId(value))
        viewModel.billingProcessor.launchPurchase(activity, sku)
    }

    override suspend fun emit(value: String) {
        onSkuReceived(value)
    }
}
