/*
 * Top-level suspend function that hands a DraftBrief to the shared DraftManager instance's
 * saveDraftBrief.
 */
package com.fendevan.template.ui.export

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.DraftBrief

suspend fun saveDraftBrief(draftBrief: DraftBrief) {
    DraftManager.getInstance().saveDraftBrief(draftBrief)
}
