package com.fendevan.filter.manage.ui.group

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.FilterGroup

/**
 * Starts with no groups and the request in Uninitialized, so nothing is shown until it moves to Success.
 */
data class FilterGroupViewState(
    val filterGroups: List<FilterGroup> = emptyList(),
    val filterGroupsRequest: Async<List<FilterGroup>> = Uninitialized,
) : MavericksState
