/*
 * Holds the screen's state: the id to load, the load status, the latest list and a flag that flips
 * on each update.
 */
package com.fendevan.ai.ui.history.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.dao.data.AIHistory

data class AIHistoryListViewState(
    val dallaTorId: String,
    val generateHistoryListRequest: Async<List<AIHistory>> = Uninitialized,
    val generateHistoryList: List<AIHistory> = emptyList(),
    val generateHistoryUpdate: Boolean = false,
) : MavericksState {
    /**
     * Builds the initial state from the navigation Argument, leaving the other fields at their
     * defaults.
     */
    constructor(argument: Argument) : this(
        dallaTorId = argument.dallaTorId,
    )
}
