/*
 * Holds one purchase and, when invoked, asks the view model's pay repository for its status using
 * the purchase's product and token.
 */
package com.fendevan.flow.ui.premium.subscription

import billingmodel.Purchase
import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse

class PurchaseStatusRequest(
    private val viewModel: SubscriptionViewModel,
    private val purchase: Purchase
) {
    suspend operator fun invoke(): ApiResponse<PurchaseStatus> {
        // The repository response is returned as is, with no unwrapping or error handling here.
        return viewModel.payRepository.getPurchaseStatus(purchase.product, purchase.purchaseToken)
    }
}
