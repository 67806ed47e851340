/*
 * Immutable Mavericks screen state for an import flow, holding the code text, vendor data, the
 * async import result, a status and an error message.
 */
package com.fendevan.ai.ui.market.importcode

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo

data class ImportAIMarketViewState(
    val codeData: String = "",
    val aiVendor: AIVendor? = null,
    val aiVendorDetail: AIVendorDetail? = null,
    val aiVendorKeyInfo: AIVendorKeyInfo? = null,
    val importRequest: Async<Boolean> = Uninitialized,
    val status: ImportStatus = ImportStatus.Pending,
    val errorMsg: String = "",
) : MavericksState {

    /**
     * Mavericks can build the initial state from Argument; only codeData is copied, other fields
     * keep their defaults.
     */
    constructor(arg: Argument) : this(
        codeData = arg.codeData
    )
}
