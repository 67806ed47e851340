/*
 * Immutable Mavericks state for a shared project list: the async request, the loaded projects,
 * pending UI effects, loading flags, and projects grouped under integer keys in a LinkedHashMap,
 * which keeps keys in insertion order.
 */
package com.fendevan.cloud.ui.shareme

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.cloud.ui.list.CloudListUiEffect
import com.fendevan.common.model.cloud.CloudProjectDetail

data class ShareMeListViewState(
    val update: Boolean = false,
    val needShowLoading: Boolean = false,
    val pendingUiEffect: List<CloudListUiEffect> = emptyList(),
    val shareMeProjectDetailList:List<CloudProjectDetail> = emptyList(),
    val shareMeProjectsRequest: Async<List<CloudProjectDetail>> = Uninitialized,
    val updateTimeSortMap:Map<Int, List<CloudProjectDetail>> = LinkedHashMap()
) : MavericksState
