package com.fendevan.flow.ui.premium.subscription

import com.fendevan.flow.component.api.models.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse

internal suspend fun logPurchaseStatus(
    viewModel: SubscriptionViewModel,
    it: ApiResponse<PurchaseStatus>
) {
    // This only logs the response data and never updates state.
    viewModel.logger.log("getPurchaseStatus ${it.data}")
}
