/*
 * Immutable Mavericks state for a screen showing one online filter collection. It holds the
 * collection's identity and texts, the loaded filters, the request status, paging and queued UI
 * effects.
 */
package com.fendevan.filter.manage.ui.collection

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.manage.ui.discover.FilterDiscoverUiEffect

/**
 * Defaults are an empty list, an Uninitialized request, isLastPage true, no pending effects and no
 * loading.
 */
data class OnlineFilterCollectionViewState(
    val isSelectMode: Boolean,
    val collectId: String,
    val collectionTitle: String,
    val collectionDescription: String,
    val onlineFilterList: List<OnlineFilter> = emptyList(),
    val onlineFilterListRequest: Async<OnlineFilterCategoryDetail> = Uninitialized,
    val isLastPage: Boolean = true,
    val pendingUiEffect: List<FilterDiscoverUiEffect> = listOf(),
    val showLoading: Boolean = false
) : MavericksState {

    /**
     * Copies only four Argument fields, so each other field starts at its default.
     */
    constructor(
        argument: Argument
    ) : this(
        isSelectMode = argument.isSelectMode,
        collectId = argument.collectId,
        collectionTitle = argument.title,
        collectionDescription = argument.description
    )
}
