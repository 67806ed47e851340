/*
 * Immutable Mavericks state for filter search: the matching filters, their favorite UUIDs, the
 * search history and its load status, plus an update flag that is flipped to force a new state.
 */
package com.fendevan.filter.manage.ui.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.Filter

data class FilterSearchViewState(
    val filterList: List<Filter> = listOf(),
    val filterFavoriteUUIDList: List<String> = listOf(),
    val historySet: Set<HistoryBean> = setOf(),
    val historySetRequest: Async<Set<HistoryBean>> = Uninitialized,
    val update: Boolean = false,
) : MavericksState
