package com.fendevan.flow.ui.premium.subscription

import app.common.CommonApplication
import com.fendevan.common.utils.buildEventParams

/**
 * Like the result event but without Result_Android; state is read only for the From_Android
 * source.
 */
internal class ReportTapEventReducer(
    private val actionEvent: String,
    private val id: String,
) : (SubscriptionState) -> Unit {
    override fun invoke(state: SubscriptionState) {
        CommonApplication.getInstance().getStatsManager().reportEvent(
            "Pro",
            actionEvent,
            buildEventParams(
                "id_Android" to id,
                "From_Android" to state.subscriptionFrom.value,
            )
        )
    }
}
