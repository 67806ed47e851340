/*
 * Creates a draft folder from the chosen drafts on the IO dispatcher, then applies a success state
 * whose draft list no longer holds those drafts.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createDraftFolderCoroutine(
    model: FolderDetailViewModel,
    state: FolderDetailState,
    folderName: String,
    mask: String,
    folderColor: Int,
    draftList: List<DraftBrief>
) {
    withContext(Dispatchers.IO) {
        // The current folder's uniqueId goes first, and the drafts are passed by their save
        // directory paths rather than as brief objects; for example, two selected briefs become
        // two path strings.
        model.folderManager.createDraftFolder(
            state.folder.uniqueId,
            folderName,
            mask,
            folderColor,
            draftList.map { brief ->
                brief.saveDirPath
            }
        )
        // Drafts moved into the new folder leave the current list
        model.applyStateUpdate(
            CreateDraftFolderSuccess(
                state.draftList - draftList.toSet()
            )
        )
    }
}
