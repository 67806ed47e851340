/*
 * Turns each restore response into either a Unit passed downstream or a thrown
 * ResumeSubscriptionException. RestoreResultFlow feeds it every item from its source.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class RestoreResultCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: SubscriptionViewModel
) : FlowCollector<T> {
    /**
     * A throw here ends collection of the source and surfaces to whoever collects the outer flow.
     */
    override suspend fun emit(value: T) {
        // Unchecked cast, so an item that is not an ApiResponse fails with a ClassCastException.
        val resp = value as ApiResponse<*>
        val result = resp.data as ResumeSubscriptionResult?
        if (result == null || result.success) {
            // Missing data counts as success, so the restore proceeds.
            collector.emit(Unit)
        } else {
            // 2 when the subscription belongs to the signed-in user, 1 otherwise
            when {
                result.userId == viewModel.accountManager.userId -> {
                    throw ResumeSubscriptionException(2)
                }
                else -> throw ResumeSubscriptionException(1)
            }
        }
    }
}
