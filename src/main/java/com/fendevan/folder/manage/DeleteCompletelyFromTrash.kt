/*
 * Converts the selected drafts to their save paths and removes each one's folder attribution
 * through deleteCompletely.
 */
package com.fendevan.folder.manage

import com.fendevan.data.bean.DraftBrief

suspend fun FolderManager.deleteCompletelyFromTrash(mSelectedDrafts: List<DraftBrief>) {
    val list = mutableListOf<String>()
    mSelectedDrafts.forEach {
        list.add(it.saveDirPath)
    }

    deleteCompletely(list)
}
