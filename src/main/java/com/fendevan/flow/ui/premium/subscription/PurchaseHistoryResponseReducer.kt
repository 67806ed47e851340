/*
 * Applied once purchase history has arrived. It stores details as the successful
 * productIdentifierRequest and products as productDetails in one copy, so both fields change
 * together.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Success
import com.fendevan.billing.ProductDetails

internal class PurchaseHistoryResponseReducer(
    private val details: List<ProductDetails>,
    private val products: List<ProductDetails>
) : (SubscriptionState) -> SubscriptionState {
    override fun invoke(state: SubscriptionState): SubscriptionState {
        return state.copy(
            productIdentifierRequest = Success(details),
            productDetails = products
        )
    }
}
