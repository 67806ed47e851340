/*
 * Screen state for one vendor; the single-argument constructor builds it from an AIVendor with all
 * other fields at their defaults.
 */
package com.fendevan.ai.ui.market.setup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIVendor

data class SetupAIKeyViewState(
    val aiVendor: AIVendor,
    val validateKeyRequest: Async<String> = Uninitialized,
    val showKey: Boolean = false,
    val needValidate: Boolean = true,
) : MavericksState {
    constructor(argument: AIVendor) : this(aiVendor = argument)
}
