/*
 * Fetches the status of one purchase from the view model's pay repository.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.billing.PurchaseInfo
import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse

/**
 * Keys the lookup by the purchase's product id and purchase token; onPurchasesSuccess calls it
 * only for acknowledged purchases.
 */
internal suspend fun fetchPurchaseStatus(
    viewModel: SubscriptionViewModel,
    details: PurchaseInfo
): ApiResponse<PurchaseStatus> =
    viewModel.payRepository
        .getPurchaseStatus(
            details.purchaseData.productId,
            details.purchaseData.purchaseToken
        )
