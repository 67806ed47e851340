/*
 * Logs a purchase status response through the view model's logger.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse

internal suspend fun logPurchaseStatus(
    viewModel: SubscriptionViewModel,
    it: ApiResponse<PurchaseStatus>
) {
    // Only the response data is logged, not the whole response.
    viewModel.logger.log("getPurchaseStatus ${it.data}")
}
