/*
 * Asks the pay repository to transfer a subscription, using the owned purchase's product id and
 * purchase token, and returns its API response.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.vlog.base.models.ApiResponse

internal suspend fun SubscriptionViewModel.requestTransfer(state: SubscriptionState): ApiResponse<Unit> {
    // Throws NullPointerException when ownedPurchaseInfo is null, so callers must confirm it is
    // set first.
    val purchaseData = state.ownedPurchaseInfo!!.purchaseData
    val receipt = purchaseData.productId
    val purchaseToken = purchaseData.purchaseToken
    return payRepository.transferSubscription(receipt, purchaseToken)
}
