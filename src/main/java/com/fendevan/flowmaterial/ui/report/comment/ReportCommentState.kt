/*
 * Holds the comment dialog's Mavericks state: the material id and report type taken from the
 * argument, plus the report request's async result, which starts Uninitialized.
 */
package com.fendevan.flowmaterial.ui.report.comment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.vlog.base.models.ApiResponse

data class ReportCommentState(
    val uniqueId: String,
    val type: String,
    val reportRequest: Async<ApiResponse<Void>> = Uninitialized
) : MavericksState {
    constructor(argument: ReportCommentArgument) : this(
        argument.uniqueId,
        argument.type
    )
}
