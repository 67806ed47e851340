/*
 * After purchases succeed, goes through each owned subscription and stores its purchase info in
 * state. An unacknowledged purchase then has its saved order confirmed, and an acknowledged one
 * has its status fetched and logged. The saved order ids come from subscription preferences, which
 * recordPurchase fills when an order is placed.
 */
package com.fendevan.flow.ui.premium.subscription

import android.text.TextUtils
import com.fendevan.billing.PurchaseInfo
import com.fendevan.vlog.base.api.next
import com.fendevan.vlog.base.api.request
import kotlinx.coroutines.flow.catch

internal suspend fun onPurchasesSuccess(viewModel: SubscriptionViewModel) {
    val subscriptionIds = viewModel.billingProcessor.listOwnedSubscriptions()

    viewModel.logger.log("listOwnedSubscriptions $subscriptionIds")

    for (subscriptionId in subscriptionIds) {
        // Subscriptions with no purchase info are skipped.
        val details: PurchaseInfo? = viewModel.billingProcessor.getSubscriptionPurchaseInfo(subscriptionId)
        if (details != null) {

            viewModel.logger.log("onPurchasesSuccess ${details.responseData}")

            viewModel.updateStateFrom(PurchaseDetailsUpdate(details))
            if (!details.purchaseData.acknowledged) {
                // Maps the purchase's order id to the order id that recordPurchase saved. A null
                // or empty result means there is no order to confirm.
                val orderId = viewModel.subscriptionPreference.getServerOrderId(details.purchaseData.orderId)
                if (orderId != null) {
                    viewModel.logger.log("orderId $orderId")
                    if (!TextUtils.isEmpty(orderId)) {
                        viewModel.confirmOrder(orderId, details)
                    }
                }
            } else {
                // Status errors are ignored, and a result is only logged.
                request { fetchPurchaseStatus(viewModel, details) }
                    .catch { ignoreStatusError(this, it) }
                    .next { logPurchaseStatus(viewModel, this) }
            }
        }
    }
}
