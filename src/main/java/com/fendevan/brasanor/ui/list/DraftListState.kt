/*
 * Holds the immutable MvRx state of the draft list: the loaded drafts and folders, the update-time
 * grouping map, an update flag, three async request results that start Uninitialized, and a queue
 * of pending UI effects. The defaults describe an empty, unloaded screen.
 */
package com.fendevan.brasanor.ui.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder

data class DraftListState(
    val draftBriefs: List<DraftBrief> = emptyList(),
    val draftFolders: List<DraftFolder> = emptyList(),
    val draftsRequest: Async<List<DraftBrief>> = Uninitialized,
    val updateTimeSortMap: Map<Int, List<DraftBrief>> = LinkedHashMap(),
    val update: Boolean = false,
    val cloudProjectsRequest: Async<List<CloudProjectDetail>> = Uninitialized,
    val shareMeProjectRequest: Async<List<CloudProjectDetail>> = Uninitialized,
    val pendingUiEffect: List<DraftListUiEffect> = emptyList(),
) : MvRxState
