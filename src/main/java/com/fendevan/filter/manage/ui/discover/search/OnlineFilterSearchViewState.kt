/*
 * Holds the search screen's state: the keyword, the async result of the last search, the filters,
 * histories, paging flag and pending UI effects.
 */
package com.fendevan.filter.manage.ui.discover.search

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.manage.ui.discover.FilterDiscoverUiEffect

@StabilityInferred(parameters = 0)
data class OnlineFilterSearchViewState(
    val searchKeyword: String,
    val searchRequest: Async<OnlineFilterCategoryDetail> = Uninitialized,
    val onlineFilters: List<OnlineFilter> = emptyList(),
    val histories: List<String> = emptyList(),
    val isLastPage: Boolean = true,
    val pendingUiEffect: List<FilterDiscoverUiEffect> = emptyList()
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from the launch argument, setting only the keyword.
     */
    constructor(argument: OnlineFilterSearchSearchArgument) : this(
        searchKeyword = argument.key
    )
}
