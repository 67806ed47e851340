/*
 * Reducer for loaded folder contents: it stores the drafts, a map that ProjectTimeGrouper builds
 * by grouping them by time, and a Success request holding the drafts.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.ProjectTimeGrouper

internal class FolderAllDraftSuccess(
    private val drafts: List<DraftBrief>
) : (FolderDetailState) -> FolderDetailState {
    override fun invoke(currentState: FolderDetailState): FolderDetailState {
        // The grouping is rebuilt from this list each time the reducer runs.
        val sortMap = ProjectTimeGrouper.groupDraftBriefsByTime(drafts)

        return currentState.copy(
            draftList = drafts,
            updateTimeSortMap = sortMap,
            draftListRequest = Success(drafts)
        )
    }
}
