/*
 * Replaces the active subtitle with one built from the chosen type and the draft's save directory.
 * It returns quietly when the component is not a subtitle drawable or the conversion yields null,
 * and it logs exceptions instead of throwing.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.subtitle.SubtitleType
import logging.Logger

internal suspend fun changeSubtitleType(
    activatedSubtitle: EditorComponent,
    subtitleType: SubtitleType,
    state: FlowEditorState,
    model: FlowEditorViewModel
) {
    try {
        if (activatedSubtitle !is BaseVideoSubtitleDrawable) return
        val convertedSubtitle = subtitleType.coverToSubtitle(state.draftBrief.saveDirPath) ?: return
        model.applySubtitle(convertedSubtitle)
    } catch (e: Exception) {
        Logger.e(e, "error while change subtitle type")
    }
}
