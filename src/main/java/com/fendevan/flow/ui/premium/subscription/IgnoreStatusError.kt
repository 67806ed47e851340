package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Errors from the purchase status request are ignored.
 */
internal suspend fun ignoreStatusError(
    it: FlowCollector<ApiResponse<PurchaseStatus>>,
    t: Throwable
) {
}
