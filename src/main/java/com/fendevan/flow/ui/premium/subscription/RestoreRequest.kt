/*
 * Asks the pay repository to resume a subscription from an owned purchase, passing its product id
 * and purchase token and returning the API response unchanged.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.billing.PurchaseInfo
import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.vlog.base.models.ApiResponse

internal suspend fun SubscriptionViewModel.restoreRequest(ownedPurchaseInfo: PurchaseInfo): ApiResponse<ResumeSubscriptionResult> {
    val productId = ownedPurchaseInfo.product
    val purchaseToken = ownedPurchaseInfo.purchaseToken

    return payRepository.resumeSubscription(productId, purchaseToken)
}
