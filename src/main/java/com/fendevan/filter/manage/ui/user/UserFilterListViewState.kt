/*
 * Holds the Mavericks state for one user's filter list: the user and channel to load, select mode,
 * the cached and paged request results, the list built up so far, and whether the last page has
 * been reached.
 */
package com.fendevan.filter.manage.ui.user

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail

@StabilityInferred(parameters = 0)
data class UserFilterListViewState(
    val isSelectMode: Boolean,
    val userId: Int,
    val userChannel: String,
    val userFilterListRequest: Async<OnlineFilterCategoryDetail> = Uninitialized,
    val userFilterList: List<OnlineFilter> = emptyList(),
    val cacheUserFilterListRequest: Async<OnlineFilterCategoryDetail> = Uninitialized,
    val isLastPage: Boolean = false,
) : MavericksState {

    /**
     * Builds the starting state from an Argument; the request, list and isLastPage fields take
     * their defaults.
     */
    constructor(argument: Argument) : this(
        argument.isSelectMode,
        argument.id,
        argument.userChannel,
    )
}
