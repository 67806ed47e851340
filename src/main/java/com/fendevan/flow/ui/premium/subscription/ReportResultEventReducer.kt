/*
 * Reads the state without changing it, then logs a "Pro" analytics event. The event carries the
 * action, id, result label and the state's subscriptionFrom value, and the call returns Unit.
 */
package com.fendevan.flow.ui.premium.subscription

import app.common.CommonApplication

internal class ReportResultEventReducer(
    private val actionEvent: String,
    private val id: String,
    private val result: String
) : (SubscriptionState) -> Unit {
    override fun invoke(state: SubscriptionState) {
        CommonApplication.instance.appModule.logEventWithParams(
            "Pro",
            actionEvent,
            hashMapOf(
                "id_Android" to id,
                "Result_Android" to result,
                "From_Android" to state.subscriptionFrom.value,
            )
        )
    }
}
