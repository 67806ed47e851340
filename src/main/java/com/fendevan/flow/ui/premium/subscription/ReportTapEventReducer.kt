/*
 * Like the result reporter but without a result field. It logs a "Pro" tap event with id and
 * subscriptionFrom; onSubscribeClicked sends "TapPurchase" with the SKU.
 */
package com.fendevan.flow.ui.premium.subscription

import app.common.CommonApplication

internal class ReportTapEventReducer(
    private val actionEvent: String,
    private val id: String,
) : (SubscriptionState) -> Unit {
    override fun invoke(state: SubscriptionState) {
        CommonApplication.instance.appModule.logEventWithParams(
            "Pro",
            actionEvent,
            hashMapOf(
                "id_Android" to id,
                "From_Android" to state.subscriptionFrom.value,
            )
        )
    }
}
