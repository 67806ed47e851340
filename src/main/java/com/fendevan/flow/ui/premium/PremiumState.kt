/*
 * State of PremiumViewModel: each refresh moves subscriptionRequest to Loading, then Success, and
 * sets hasSubscribed true only when the fetched subscription is active.
 */
package com.fendevan.flow.ui.premium

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.component.model.Subscription

data class PremiumState(
    val subscriptionRequest: Async<Unit> = Uninitialized,
    val hasSubscribed: Boolean = false,
    val subscription: Subscription? = null,
    val pendingUiEffect: List<Any> = emptyList(),
) : MavericksState
