/*
 * Replaces one color with another across a draft and picks the replacement routine from the type
 * of the active component. It then records the time of the change in the editor state.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.replaceDraftColor
import com.fendevan.common.utils.draft.replaceSubtitleColor
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer

internal fun changeAllSvgColor(
    model: FlowEditorViewModel,
    activatedEditComponent: EditorComponent,
    draft: Draft,
    startSelectColor: Int,
    newColor: Int
) {
    // Video slices recolor the whole draft and subtitle stacks recolor only subtitles. Any other
    // component returns early, so the update time is not changed.
    when (activatedEditComponent) {
        is VideoSlice -> draft.replaceDraftColor(startSelectColor, newColor)

        is SubtitleTemplateStackContainer -> draft.replaceSubtitleColor(startSelectColor, newColor)

        else -> return
    }
    val draftUpdateTime = System.currentTimeMillis()
    model.reduceStateFromModel { state ->
        state.copy(draftUpdateTime = draftUpdateTime)
    }
}
