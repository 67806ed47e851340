/*
 * Converts the selected drafts to their save paths and restores them from the trash through
 * restoreDraftsFromTrash.
 */
package com.fendevan.folder.manage

import com.fendevan.data.bean.DraftBrief

suspend fun FolderManager.restoreDraftListFromTrash(mSelectedDrafts: List<DraftBrief>) {
    val list = mutableListOf<String>()
    mSelectedDrafts.forEach {
        list.add(it.saveDirPath)
    }

    restoreDraftsFromTrash(list)
}
