/*
 * Mavericks state for picking drafts to upload: the draft-brief request and list, drafts grouped
 * under Int keys, selected String keys, and update and finish flags.
 */
package com.fendevan.cloud.ui.backup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief

data class UploadProjectViewState(
    val draftBriefRequest: Async<List<DraftBrief>> = Uninitialized,
    val draftBriefList: List<DraftBrief> = emptyList(),
    val updateTimeSortMap: Map<Int, List<DraftBrief>> = LinkedHashMap(),
    val selectedDraftSet: Set<String> = emptySet(),
    val update: Boolean = false,
    val finish: Boolean = false
) : MavericksState
