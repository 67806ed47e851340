/*
 * Handles product detail callbacks from the billing library. Details are logged and stored in the
 * view model, and then purchased subscriptions are fetched so that checkSubscribedFor runs.
 */
package com.fendevan.flow.ui.premium.subscription

import billingmodel.BillingResult
import billingmodel.ProductDetails
import com.fendevan.billing.enums.ProductType

class SubscriptionProductsListener(
    private val viewModel: SubscriptionViewModel
): billing.ProductDetailsListener {
    override fun onProductDetails(productDetails: List<ProductDetails>) {
        viewModel.logger.log("onProductsFetched $productDetails")
        viewModel.refreshProductDetails(productDetails)
        // The fetch starts only after refreshProductDetails returns, and each callback creates a
        // new listener bound to the same view model.
        viewModel.billingProcessor.fetchPurchasedProducts(ProductType.SUBS, BillingPurchaseListener(viewModel))
    }

    /**
     * Billing responses are ignored here.
     */
    override fun onBillingResponse(response: BillingResult) {
    }
}
