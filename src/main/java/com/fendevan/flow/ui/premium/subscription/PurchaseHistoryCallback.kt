/*
 * Handles the billing processor's purchase-history reply. It sets hasPurchaseHistory on every
 * product detail. It then pushes PurchaseHistoryResponseReducer on success or
 * PurchaseHistoryErrorReducer on error into the view model.
 */
package com.fendevan.flow.ui.premium.subscription

import billing.BillingProcessor
import com.android.billingclient.api.PurchaseHistoryRecord
import com.fendevan.billing.ProductDetails

internal class PurchaseHistoryCallback(
    private val model: SubscriptionViewModel,
    private val details: List<ProductDetails>,
    private val products: List<ProductDetails>
) : BillingProcessor.PurchaseHistoryListener {

    override fun onPurchaseHistoryRecordsResponse(purchaseHistoryRecords: List<PurchaseHistoryRecord>?) {
        model.logger.debug("onPurchaseHistoryRecordsResponse $purchaseHistoryRecords")
        // Every product is flagged when any purchase history record exists
        details.forEach { skuDetails ->
            skuDetails.hasPurchaseHistory = !purchaseHistoryRecords.isNullOrEmpty()
        }
        // When built by SkuDetailsCallback, details and products are the same list, so both state
        // fields hold the same flagged objects.
        model.updateStateFrom(PurchaseHistoryResponseReducer(details, products))
    }
    /**
     * The error path leaves hasPurchaseHistory untouched.
     */
    override fun onPurchaseHistoryRecordsError(error: String?) {
        model.logger.debug("onPurchaseHistoryRecordsError $error")
        model.updateStateFrom(PurchaseHistoryErrorReducer(error))
    }
}
