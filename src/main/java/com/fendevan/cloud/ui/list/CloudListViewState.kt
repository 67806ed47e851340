/*
 * Immutable MvRx state for the cloud list, holding flags, queued effects, the project list, the
 * async request and projects grouped by an Int key.
 */
package com.fendevan.cloud.ui.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.cloud.CloudProjectDetail

/**
 * Every field has a default, so an empty state needs no arguments.
 */
data class CloudListViewState constructor(
    val update: Boolean = false,
    val needShowLoading: Boolean = false,
    val pendingUiEffect: List<CloudListUiEffect> = emptyList(),
    val cloudProjectDetailList: List<CloudProjectDetail> = emptyList(),
    val cloudProjectsRequest: Async<List<CloudProjectDetail>> = Uninitialized,
    val updateTimeSortMap: Map<Int, List<CloudProjectDetail>> = mutableMapOf()
) : MvRxState
