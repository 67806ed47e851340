/*
 * Defines the immutable Mavericks screen state for sorting filter groups: the loaded group list,
 * its async request status, and three boolean flags, all false by default.
 */
package com.fendevan.filter.manage.ui.group.sort

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.FilterGroup

data class FilterSortViewState(
    val filterGroups: List<FilterGroup>? = null,
    val filterGroupsRequest: Async<List<FilterGroup>> = Uninitialized,
    val updateView: Boolean = false,
    val hasUpdate: Boolean = false,
    val updateSuccess: Boolean = false
) : MavericksState
