package com.fendevan.filter.manage.ui.group

import com.airbnb.mvrx.b_2
import com.airbnb.mvrx.i1_2
import com.airbnb.mvrx.r1_2
import com.fendevan.data.bean.filter.FilterGroup

/**
 * Starts with no groups and the request in r1_2.e, so nothing is shown until it moves to q1_2.
 */
data class FilterGroupViewState(
    val filterGroups: List<FilterGroup> = emptyList(),
    val filterGroupsRequest: b_2<List<FilterGroup>> = r1_2.e,
) : i1_2
