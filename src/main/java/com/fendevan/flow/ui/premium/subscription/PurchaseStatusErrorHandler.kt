/*
 * Gives purchase status flows a suspend error callback that receives the collector and cause but
 * emits nothing.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusErrorHandler () {
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<PurchaseStatus>>, cause: Throwable) { }
}
