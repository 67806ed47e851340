/*
 * Handles failure of the product identifier flow by logging it and setting productDetailsRequest
 * in view model state to Fail with the cause.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Fail
import com.fendevan.common.component.model.ProductIdentifier
import kotlinx.coroutines.flow.FlowCollector

class ServerProductIdentifiersErrorHandler(
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<ProductIdentifier>>,
        cause: Throwable
    ) {
        viewModel.logger.log("error get getProductIdentifiers")
        // Nothing is emitted to the collector, so the state update alone records the failure.
        viewModel.updateState { copy(productDetailsRequest = Fail(cause)) }
    }
}
