/*
 * Reducer that installs a renamed draft list, recomputes its time grouping and flips the update
 * flag.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.ProjectTimeGrouper

internal class RenameDraftUpdate(private val newDraftBriefs: List<DraftBrief>) : (FolderDetailState) -> FolderDetailState {
    override fun invoke(state: FolderDetailState): FolderDetailState {
        return state.copy(
            draftList = newDraftBriefs,
            updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(newDraftBriefs),
            update = !state.update
        )
    }
}
