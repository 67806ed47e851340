/*
 * Holds the immutable MvRx state for batch operations on drafts: loaded drafts and folders, the
 * list request status, drafts grouped by update time, and the current selection.
 */
package com.fendevan.folder.ui.batch

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder

data class BatchOperationState(
        val draftList: List<DraftBrief> = emptyList(),
        val draftFolders: List<DraftFolder> = emptyList(),
        val draftListRequest: Async<List<DraftBrief>> = Uninitialized,
        val updateTimeSortMap: Map<Int, List<DraftBrief>> = mutableMapOf(),
        val selectedDraftSet: Set<String> = emptySet(),
        val update: Boolean = false
) : MvRxState
