/*
 * Suspending helper that saves a draft brief through the DraftManager singleton after a quality
 * change.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager

internal suspend fun updateQualitySaveDraftBrief(draftBrief: DraftBrief) {
    DraftManager.getInstance().saveDraftBrief(draftBrief)
}
