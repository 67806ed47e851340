/*
 * Moves the active subtitle to a grid position and asks the UI to refresh its content. Components
 * that are not subtitle drawables are ignored, and exceptions are logged rather than thrown.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.data.bean.EditorComponent
import logging.Logger

internal suspend fun changeSubtitleGridPosition(activatedSubtitle: EditorComponent, position: Int, model: FlowEditorViewModel) {
    try {
        if (activatedSubtitle is BaseVideoSubtitleDrawable) {
            activatedSubtitle.handleGridPositionChanged(position)
            model.postUiEffect(RefreshSubtitleContent(6, activatedSubtitle))
        }
    } catch (e: Exception) {
        Logger.e(e, "error while change subtitle type")
    }
}
