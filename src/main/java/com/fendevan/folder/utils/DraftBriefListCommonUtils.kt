/*
 * Renames a draft: it copies the draft, sets the new name, swaps the copy into the list in place
 * of the entry with the same saveDirPath, saves the copy through DraftManager and returns the new
 * list.
 */
package com.fendevan.folder.utils

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.extensions.replaceWhere

object DraftBriefListCommonUtils {

    /**
     * 重命名
     */
    fun renameDraftBrief(editDraft: DraftBrief, name: String, draftBriefs: List<DraftBrief>): List<DraftBrief> {
        val newDraftBrief = editDraft.copy().also { it.name = name }
        val newDraftBriefs = draftBriefs.replaceWhere(newDraftBrief) { it.saveDirPath == newDraftBrief.saveDirPath }
        DraftManager.getInstance().saveDraftBrief(newDraftBrief)
        return newDraftBriefs
    }

}
