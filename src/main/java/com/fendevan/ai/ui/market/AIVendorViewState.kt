/*
 * Screen state for one AI vendor: identity and key info from the argument, the loaded detail with
 * its request status, download and delete request status, and a queue of pending UI actions.
 */
package com.fendevan.ai.ui.market

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo

data class AIVendorViewState(
    val aIVendorId: String,
    val aiVendor: AIVendor,
    val aiVendorKeyInfo: AIVendorKeyInfo? = null,
    val aIVendorDetail: AIVendorDetail? = null,
    val aIVendorDetailRequest: Async<AIVendorDetail> = Uninitialized,
    val vendorDownloadRequest: Async<Int> = Uninitialized,
    val vendorDeleteRequest: Async<Boolean> = Uninitialized,
    val pendingUIEffect: List<AIVendorKeyAction> = emptyList(),
) : MavericksState {
    /**
     * Seeds the state from the screen argument; detail, requests and pending effects start empty
     * or Uninitialized until set later.
     */
    constructor(argument: AIVendorArgument): this(
        aIVendorId = argument.id,
        aiVendor = argument.aiVendor,
        aiVendorKeyInfo = argument.aiVendorKeyInfo,
    )
}
