/*
 * Moves the selected drafts from the current folder into another one and brings the detail state
 * in line. Using the state it is given, it shows loading, then on the IO dispatcher moves the
 * draft directories, updates the source folder's operation time and publishes the remaining list
 * with success and a fresh time grouping.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.ProjectTimeGrouper
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class MoveToOtherFolderAction(
    private val newFolderUUID: String,
    private val viewModel: FolderDetailViewModel,
    private val draftList: List<DraftBrief>
) : (FolderDetailState) -> Unit {
    override fun invoke(state: FolderDetailState) {
        // Choosing the folder the drafts are already in does nothing, so no loading state appears.
        if (newFolderUUID != state.folder.uniqueId) {
            viewModel.applyStateUpdate { copy(draftListRequest = Loading()) }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val folderUUID = state.folder.uniqueId
                viewModel.folderManager.moveDrafts(
                    oldFolderUUID = folderUUID,
                    newFolderUUID = newFolderUUID,
                    draftList = draftList.map { it.saveDirPath }
                )
                viewModel.folderManager.updateFolderOperationTimeUs(folderUUID)
                // Example: the state holds A, B and C and B is moved, so newList is A and C.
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
    }
}
