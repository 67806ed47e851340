/*
 * Holds the Mavericks state of the subscription screen. It covers where the screen was opened
 * from, the loaded products, the status of the purchase, resume and transfer requests, and the
 * effects waiting for the UI. Every field except subscriptionFrom has a default. A fresh state
 * therefore starts with every request Uninitialized and no products, order or effects.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.billing.ProductDetails
import com.fendevan.billing.PurchaseInfo
import com.fendevan.common.component.model.ProductIdentifier
import com.fendevan.vlog.base.models.ApiResponse

data class SubscriptionState(
    val subscriptionFrom: SubscriptionFrom,
    val currentSku: String? = null,
    val productIdentifierRequest: Async<List<ProductDetails>> = Uninitialized,
    val productIdentifiers: List<ProductIdentifier> = emptyList(),
    val purchaseRequest: Async<Unit> = Uninitialized,
    val orderId: String? = null,
    val hasPurchased: Boolean = false,
    val productDetails: List<ProductDetails> = emptyList(),
    val pendingUiEffect: List<SubscriptionEffect> = emptyList(),
    val ownedPurchaseInfo: PurchaseInfo? = null,
    val resumeRequest: Async<Unit> = Uninitialized,
    val transferRequest: Async<ApiResponse<Unit>> = Uninitialized
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from the screen's SubscriptionArgument, taking only
     * its subscriptionFrom.
     */
    constructor(subscriptionArgument: SubscriptionArgument) : this(subscriptionFrom = subscriptionArgument.subscriptionFrom)
}
