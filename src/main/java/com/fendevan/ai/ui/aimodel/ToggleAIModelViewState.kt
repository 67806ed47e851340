/*
 * Holds the Mavericks screen state for choosing an AI vendor and model. The secondary constructor
 * seeds the app id, vendor and model id from a ToggleAIModelArgument, and the other fields start
 * as an uninitialized request and empty lists.
 */
package com.fendevan.ai.ui.aimodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIVendor

data class ToggleAIModelViewState(
    val appId: String,
    val currentSelectedVendor: AIVendor? = null,
    val currentSelectedModelId: String = "",
    val vendorAppDetailRequest: Async<List<AIVendor>> = Uninitialized,
    val supportVendorList: List<AIVendor> = emptyList(),
    val update: Boolean = false,
    val pendingUIEffect: List<ViewEffect> = emptyList()
): MavericksState {
    constructor(argument: ToggleAIModelArgument): this(
        appId = argument.appId,
        currentSelectedVendor = argument.currentSelectedVendor,
        currentSelectedModelId = argument.currentSelectedModelId
    )

    /**
     * These are the kinds of effect that pendingUIEffect can hold, and as data objects each has a
     * single instance and a readable toString.
     */
    sealed class ViewEffect {
        data object ApplyAutoSelectedVendor : ViewEffect()
        data object Finish : ViewEffect()
    }
}
