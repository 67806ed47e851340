/*
 * Keeps only the given drafts whose save directory path is recorded under the current folder and
 * is not in the trash, then applies them as the folder's draft list.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief

internal suspend fun getFolderAllDraftCoroutine(
    model: FolderDetailViewModel,
    state: FolderDetailState,
    draftBriefs: List<DraftBrief>?
) {
    val drafts = mutableListOf<DraftBrief>()
    val attributions = model.draftFolderAttributionDao.findAllByFolderUUID(
        state.folder.uniqueId
    )
    val allPaths = attributions
        .filter {
            !it.inTrash
        }
        .map {
            it.objectIdentifier
        }
    // A null draftBriefs list adds nothing, so an empty list is applied as the success state.
    draftBriefs?.forEach {
        if (allPaths.contains(it.saveDirPath)) {
            drafts.add(it)
        }
    }
    model.applyStateUpdate(
        FolderAllDraftSuccess(drafts)
    )
}
