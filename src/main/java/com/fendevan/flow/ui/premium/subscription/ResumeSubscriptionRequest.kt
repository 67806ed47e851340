/*
 * Resumes a subscription through the view model's pay repository, sending the product id and
 * purchase token of the owned purchase in the state captured at construction.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.vlog.base.models.ApiResponse

internal class ResumeSubscriptionRequest(val model: SubscriptionViewModel,
  private val state: SubscriptionState) {
  suspend operator fun invoke(): ApiResponse<ResumeSubscriptionResult> {
    val skuId = state.ownedPurchaseInfo.purchaseData.productId
    val purchaseToken = state.ownedPurchaseInfo.purchaseData.purchaseToken
    return model.payRepository.resumeSubscription(skuId, purchaseToken)
  }

}
