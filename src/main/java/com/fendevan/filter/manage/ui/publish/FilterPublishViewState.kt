/*
 * Immutable Mavericks screen state for publishing a filter: the upload and the cover and filter
 * updates are tracked as Async values that start Uninitialized, and effects wait in
 * pendingUiEffect.
 */
package com.fendevan.filter.manage.ui.publish

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter

data class FilterPublishViewState(
    val filter: Filter,
    val filterImageInfo: Filter.FilterImageInfo? = null,
    val uploadRequest: Async<OnlineFilter> = Uninitialized,
    val uploadOnlineFilter: OnlineFilter? = null,
    val isProtectMode: Boolean = true,
    val updateCoverRequest: Async<Boolean> = Uninitialized,
    val updateFilterRequest: Async<Boolean> = Uninitialized,
    val pendingUiEffect: List<PublishUiEffect> = emptyList()
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from the screen argument, leaving every other field
     * at its default.
     */
    constructor(argument: Argument) : this(argument.filter)
}
