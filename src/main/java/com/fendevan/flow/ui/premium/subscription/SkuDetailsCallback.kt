/*
 * Chains a SKU-details result into a purchase-history query. A non-null list starts
 * queryPurchaseHistory with a PurchaseHistoryCallback, while an error fails
 * productIdentifierRequest.
 */
package com.fendevan.flow.ui.premium.subscription

import billing.BillingProcessor
import com.fendevan.billing.ProductDetails

internal class SkuDetailsCallback(private val model: SubscriptionViewModel) : BillingProcessor.SkuDetailsListener {
    override fun onSkuDetailsError(error: String?) {
        model.logger.debug("onSkuDetailsError $error")
        model.updateStateFrom(SkuDetailsErrorReducer(error))
    }

    override fun onSkuDetailsResponse(skuDetailsList: List<ProductDetails>?) {
        // A null list is dropped silently, so productIdentifierRequest keeps whatever value it
        // had.
        skuDetailsList?.let {
            model.billingProcessor.queryPurchaseHistory(PurchaseHistoryCallback(model, it, skuDetailsList))
        }
    }
}
