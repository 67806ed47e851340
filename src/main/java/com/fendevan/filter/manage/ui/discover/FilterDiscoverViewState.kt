/*
 * Immutable Mavericks state in which each kind of filter data sits beside an Async field that
 * tracks its request, all starting as Uninitialized with empty or null data. The favorite and
 * created sections each also keep a plain Int count starting at 0, separate from their nullable
 * detail objects. pendingUiEffect holds effects as a list, empty by default.
 */
package com.fendevan.filter.manage.ui.discover

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.manage.api.model.FilterCollection

/**
 * filterCategoryMapRequest is typed Async<Boolean> rather than carrying the map, so the category
 * map itself is read only from filterCategoryMap.
 */
data class FilterDiscoverViewState(
    val filterCollectionList: List<FilterCollection> = emptyList(),
    val filterCollectionListRequest: Async<List<FilterCollection>> = Uninitialized,

    val filterCategoryMap: Map<OnlineFilterCategory, List<OnlineFilter>> = emptyMap(),
    val filterCategoryMapRequest: Async<Boolean> = Uninitialized,

    val recentOnlineFilterList: List<OnlineFilter> = emptyList(),
    val recentOnlineFilterListRequest: Async<List<OnlineFilter>> = Uninitialized,

    val myFavoriteFilterAllCount: Int = 0,
    val myFavoriteFilterList: OnlineFilterCategoryDetail? = null,
    val myFavoriteFilterListRequest: Async<OnlineFilterCategoryDetail> = Uninitialized,

    val myCreateFilterAllCount: Int = 0,
    val myCreateFilterList: OnlineFilterCategoryDetail? = null,
    val myCreateFilterListRequest: Async<OnlineFilterCategoryDetail> = Uninitialized,
    val pendingUiEffect: List<FilterDiscoverUiEffect> = emptyList(),
) : MavericksState
