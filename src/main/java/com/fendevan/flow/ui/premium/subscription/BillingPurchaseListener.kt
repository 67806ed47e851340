/*
 * Receives billing library purchase callbacks for SubscriptionViewModel. Errors are only logged,
 * and fetched purchases are passed to checkSubscribedFor together with their product type.
 */
package com.fendevan.flow.ui.premium.subscription

import app.billing.CreditNavigator
import billing.PurchaseListener
import billingmodel.BillingResult
import billingmodel.Purchase
import com.fendevan.billing.enums.ProductType

class BillingPurchaseListener(
    private val viewModel: SubscriptionViewModel
) : PurchaseListener {
    /**
     * Only the message is logged; the view model state stays the same here.
     */
    override fun onPurchaseError(billingProcessor: CreditNavigator, response: BillingResult) {
        viewModel.logger.log("BillingPurchaseListener---> error: ${response.message}")
    }

    override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<Purchase>) {
        viewModel.logger.log("BillingPurchaseListener onPurchasedProductsFetched---> purchases:$purchases")
        // The product type is passed on unchanged, so the check knows which kind of product the
        // list belongs to.
        viewModel.checkSubscribedFor(productType, purchases)
    }
}
