/*
 * Deletes each given draft through both the draft manager and the folder manager, updates the
 * folder's operation time, then applies the remaining list and posts its size on the event bus.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager
import draft.DraftCounter
import org.greenrobot.eventbus.EventBus

internal suspend fun deleteDraftCoroutine(
    draftList: List<DraftBrief>,
    model: FolderDetailViewModel,
    state: FolderDetailState
) {
    for (draftBrief in draftList) {
        DraftManager.getInstance().deleteDraft(draftBrief.saveDirPath)
        model.folderManager.deleteCompletely(listOf(draftBrief.saveDirPath))
    }

    //更新文件夹操作时间
    model.folderManager.updateFolderOperationTimeUs(
        state.folder.uniqueId
    )

    // The remaining list comes from the state passed in; for example, five drafts minus two
    // deleted leaves three, and DraftCounter is posted with 3.
    val list = state.draftList - draftList.toSet()
    model.applyStateUpdate(
        DeleteDraftSuccess(list)
    )
    EventBus.getDefault().post(DraftCounter(list.size))
}
