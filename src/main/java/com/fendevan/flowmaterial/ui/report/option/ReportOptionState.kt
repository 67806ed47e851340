/*
 * Mavericks state for the report option screen: the screen's uniqueId and the async result of
 * loading its options.
 */
package com.fendevan.flowmaterial.ui.report.option

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import report.model.ReportOption

data class ReportOptionState(
    val uniqueId: String,
    val reportOptionsRequest: Async<List<ReportOption>> = Uninitialized
) : MavericksState {

    /**
     * Lets Mavericks build the initial state from ReportOptionArgument, with the request starting
     * Uninitialized.
     */
    constructor(argument: ReportOptionArgument) : this(
        uniqueId = argument.uniqueId
    )
}
