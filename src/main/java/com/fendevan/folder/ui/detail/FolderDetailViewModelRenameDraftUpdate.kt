/*
 * Renames one draft within the given state's list through the shared utility and applies the
 * result as a RenameDraftUpdate.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.DraftBriefListCommonUtils

suspend fun FolderDetailViewModel.renameDraftUpdate(editDraft: DraftBrief, name: String, state: FolderDetailState) {
    applyStateUpdate(RenameDraftUpdate(DraftBriefListCommonUtils.renameDraftBrief(editDraft, name, state.draftList)))
}
