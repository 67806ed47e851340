/*
 * Immutable Mavericks state for the AI market screen: vendor list, its request status, and loading
 * and update flags.
 */
package com.fendevan.ai.ui.creation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIVendor

data class AIMarketViewState(
    val vendors: List<AIVendor>? = emptyList(),
    val vendorsRequest: Async<List<AIVendor>> = Uninitialized,
    val showLoading: Boolean = false,
    val update: Boolean = false
) : MavericksState
