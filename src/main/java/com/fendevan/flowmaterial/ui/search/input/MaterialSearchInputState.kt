/*
 * Mavericks state for the search-input screen: the material type and optional request key from the
 * argument, stored keyword history, and the status of the latest save.
 */
package com.fendevan.flowmaterial.ui.search.input

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class MaterialSearchInputState(
    val type: String,
    val requestKey: String? = null,
    val histories: List<String> = emptyList(),
    val saveHistoryRequest: Async<Unit> = Uninitialized,
) : MavericksState {

    /**
     * Builds initial state from the screen argument, leaving histories and save status at their
     * defaults.
     */
    constructor(materialSearchInputArgument: MaterialSearchInputArgument) : this(
        type = materialSearchInputArgument.type,
        requestKey = materialSearchInputArgument.requestKey,
    )
}
