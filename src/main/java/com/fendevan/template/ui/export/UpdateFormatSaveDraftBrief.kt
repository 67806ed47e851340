/*
 * Saves the given draft brief through the shared DraftManager instance without changing it.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager

internal fun saveDraftBriefOnUpdate(draftBrief: DraftBrief) {
    DraftManager.getInstance().saveDraftBrief(draftBrief)
}
