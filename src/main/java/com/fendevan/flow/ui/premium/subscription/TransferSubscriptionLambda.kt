/*
 * Transfers the subscription that the state reports as owned and records the outcome. invoke
 * builds a request that takes the purchase token and product from the state given at construction
 * and asks payRepository to transfer it. The view model's execute runs that request and passes
 * each Async to reduceTransferResult. The reducer reports success or failure through
 * trackProResult and stores the Async in transferRequest.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.fendevan.vlog.base.api.request
import kotlinx.coroutines.CoroutineScope

class TransferSubscriptionLambda(
    private val viewModel: SubscriptionViewModel,
    private val state: SubscriptionState
) {
    suspend fun invoke(scope: CoroutineScope) {
        val req = request {
            val token = state.ownedPurchaseInfo().purchaseToken
            val sku = state.ownedPurchaseInfo().product
            viewModel.payRepository.transferSubscription(sku, token)
        }

        with(viewModel) {
            req.execute { reduceTransferResult(this, it) }
        }
    }

    private fun reduceTransferResult(
        current: SubscriptionState,
        it: Async<Unit>
    ): SubscriptionState {
        when (it) {
            is Success -> {
                // Purchase info comes from the state captured at construction, not from current.
                val purchase = state.ownedPurchaseInfo()
                viewModel.trackProResult(
                    source = "Restore",
                    sku = purchase.product,
                    result = "Success_Android"
                )
            }
            is Fail -> {
                viewModel.logger.error("error while transfer", it.error)
                val purchase = state.ownedPurchaseInfo()
                viewModel.trackProResult(
                    source = "Restore",
                    sku = purchase.product,
                    result = "Failed_Android_${it.error.message}"
                )
            }
        }
        // Every Async is stored, including those that match neither branch above and so are not
        // tracked.
        return current.copy(transferRequest = it)
    }
}
