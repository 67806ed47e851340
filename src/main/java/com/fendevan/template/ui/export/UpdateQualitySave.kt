/*
 * Persists a draft brief through DraftManager, used after the export quality changes.
 */
package com.fendevan.template.ui.export

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.DraftBrief

internal fun saveQualityDraftBrief(draftBrief: DraftBrief) {
    DraftManager.getInstance().saveDraftBrief(draftBrief)
}
