/*
 * Writes the data of a purchase status response to the view model's logger with a
 * getPurchaseStatus prefix.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse

class PurchaseStatusLogger(
    private val viewModel: SubscriptionViewModel
) {
    suspend fun log(response: ApiResponse<PurchaseStatus>) {
        viewModel.logger.log("getPurchaseStatus ${response.data}")
    }
}
