/*
 * Suspending block that trashes the selected drafts and rebuilds the detail list without them. It
 * sets loading, temporarily deletes each draft through DraftManager, moves their directories to
 * trash, updates the folder's operation time and then publishes the reduced list as a success with
 * its time grouping.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.ProjectTimeGrouper
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.CoroutineScope

internal class MoveToTrashBlock(
    private val viewModel: FolderDetailViewModel,
    private val draftList: List<DraftBrief>,
    private val state: FolderDetailState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyStateUpdate { copy(draftListRequest = Loading()) }
        draftList.forEach {
            DraftManager.getInstance().deleteDraftTemporary(it)
        }
        viewModel.folderManager.moveDraftsToTrash(draftList.map { it.saveDirPath })
        val folderUUID = state.folder.uniqueId
        viewModel.folderManager.updateFolderOperationTimeUs(folderUUID)
        // Removes every element equal to one in draftList; an empty selection leaves the list
        // unchanged.
        val newList = state.draftList - draftList.toSet()
        viewModel.applyStateUpdate {
            copy(
                draftList = newList,
                draftListRequest = Success(newList),
                updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(newList)
            )
        }
    }
}
