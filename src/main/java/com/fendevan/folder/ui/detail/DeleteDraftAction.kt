/*
 * Action invoked with the current state that deletes the given drafts, first switching the list
 * request to Loading.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.runBlocking

internal class DeleteDraftAction(
    private val model: FolderDetailViewModel,
    private val draftList: List<DraftBrief>
) : (FolderDetailState) -> Unit {
    override fun invoke(state: FolderDetailState) {
        model.applyStateUpdate(DeleteDraftLoading)
        // runBlocking keeps the calling thread waiting until the deletion coroutine has finished.
        runBlocking {
            deleteDraftCoroutine(draftList, model, state)
        }
    }
}
