/*
 * Replaces one color with another across the draft, picking draft-wide or subtitle replacement by
 * the active component's type, then stamps the state's update time to mark it changed.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.replaceDraftColor
import com.fendevan.common.utils.draft.replaceSubtitleColor
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.changeAllSVGColor11(
    activatedEditComponent: EditorComponent,
    draft: Draft,
    startSelectColor: Int,
    newColor: Int
) {
    // Other component types return without touching the update time.
    when (activatedEditComponent) {
        is VideoSlice -> draft.replaceDraftColor(startSelectColor, newColor)
        is SubtitleTemplateStackContainer -> draft.replaceSubtitleColor(startSelectColor, newColor)
        else -> return
    }
    val currentTimeMillis = System.currentTimeMillis()
    reduceStateFromModel { it.copy(draftUpdateTime = currentTimeMillis) }
}
