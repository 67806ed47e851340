/*
 * Holds the online filter list state: the category and mode from Argument, the async page request
 * whose result pairs a filter list with a Boolean, the list currently shown, the last-page flag,
 * and UI effects waiting for the fragment to handle them.
 */
package com.fendevan.filter.manage.ui.discover.list

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.discover.FilterDiscoverUiEffect

@StabilityInferred(parameters = 0)
data class OnlineFilterListViewState(
    val isSelectMode: Boolean,
    val categoryId: String,
    val categoryTitle: String,
    val categoryDetailRequest: Async<Pair<List<OnlineFilter>, Boolean>> = Uninitialized,
    val onlineFilterList: List<OnlineFilter> = emptyList(),
    val isLastPage: Boolean = true,
    val pendingUiEffect: List<FilterDiscoverUiEffect> = emptyList(),
) : MavericksState {
     /**
      * Mavericks uses this constructor for the initial state. The request starts Uninitialized,
      * the lists start empty and isLastPage starts true.
      */
     constructor(argument: Argument): this(
         isSelectMode = argument.isSelectMode,
         categoryId = argument.id,
         categoryTitle = argument.title,
     )
}
