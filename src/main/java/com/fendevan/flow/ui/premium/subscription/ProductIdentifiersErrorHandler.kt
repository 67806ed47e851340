/*
 * Handles a failure of the product identifier flow by logging it and storing the error as a failed
 * identifier request in the view model's state.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ProductIdentifier
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdentifiersErrorHandler(private val model: SubscriptionViewModel) {

    suspend operator fun invoke(
        productIdentifierFlow: FlowCollector<List<ProductIdentifier>?>,
        error: Throwable
    ) {
        model.logger.error("error get getProductIdentifiers")
        model.updateStateFrom(ProductIdentifiersFailure(error))
    }
}
