/*
 * Marks a draft for full editing, saves that change through the draft manager, then switches to
 * the main dispatcher to open the editor route with the brief attached.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.Router

internal suspend fun covertToProjectCoroutine(draftBrief: DraftBrief) {
    // The flag is set before saving so that the stored brief carries it.
    draftBrief.forceFullEditing = true
    DraftManager.getInstance().saveDraftBrief(draftBrief)
    withContext(Dispatchers.Main) {
        covertToProjectDraft(draftBrief)
    }
}

private fun covertToProjectDraft(draftBrief: DraftBrief) {
    Router.build("/flow/editor")
        .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
        .start()
}
