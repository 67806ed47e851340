package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief

/**
 * Sets the draft source of [brief] to 1.
 */
internal fun markDraftSourceLocal(brief: DraftBrief) {
    // Any earlier draftSource value is replaced.
    brief.draftSource = 1
}
