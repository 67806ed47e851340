/*
 * Moves the active subtitle drawable to a grid position and posts a UI effect to refresh its
 * content. Null components and other component types are ignored.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import logging.Logger

internal fun changeSubtitleGridPosition(
    model: FlowEditorViewModel,
    activatedSubtitle: EditorComponent?,
    position: Int
) {
    // Any exception from the position change or from posting the effect is logged and swallowed,
    // so the caller never sees it.
    try {
        if (activatedSubtitle is BaseVideoSubtitleDrawable) {
            activatedSubtitle.handleGridPositionChanged(position)
            model.postUiEffect(
                RefreshSubtitleContent(
                    6,
                    activatedSubtitle
                )
            )
        }
    } catch (ex: Exception) {
        Logger.e(ex, "error while change subtitle type")
    }
}
