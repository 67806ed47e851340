/*
 * Holds the favorites screen state: the loaded filters and their request status, starting empty
 * and Uninitialized.
 */
package com.fendevan.filter.manage.ui.favorite

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.Filter

data class FilterFavoriteViewState(
    val filterList: List<Filter> = emptyList(),
    val filtersRequest: Async<List<Filter>> = Uninitialized
) : MavericksState
