/*
 * Takes the async transfer result together with the state captured when the reducer was built. On
 * success or failure it reports a "Restore" result event, then stores the Async value in
 * transferRequest.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.fendevan.vlog.base.models.ApiResponse

internal class TransferResultReducer(
    private val model: SubscriptionViewModel,
    private val state: SubscriptionState
) : (SubscriptionState, Async<ApiResponse<Unit>>) -> SubscriptionState {
    /**
     * execute is the current state, and state is the earlier snapshot. The receipt comes from the
     * snapshot, so its ownedPurchaseInfo must be non-null.
     */
    override fun invoke(execute: SubscriptionState, it: Async<ApiResponse<Unit>>): SubscriptionState {
        if (it is Success) {
            val receipt = state.ownedPurchaseInfo!!.purchaseData.productId
            model.reportResultEvent("Restore", receipt, "Success_Android")
        } else if (it is Fail) {
            model.logger.error("error while transfer", it.error)
            val receipt = state.ownedPurchaseInfo!!.purchaseData.productId
            model.reportResultEvent(
                "Restore",
                receipt,
                "Failed_Android_${it.error.message}"
            )
        }
        // Other Async values, such as Loading, send no event but are still stored.
        return execute.copy(transferRequest = it)
    }
}
