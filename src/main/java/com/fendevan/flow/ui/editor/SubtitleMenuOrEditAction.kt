/*
 * Picks the action for a subtitle: ShowSubtitleMenu for it when showMenu is true, otherwise
 * EnterEditMode carrying the subtitle's UUID.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

internal class SubtitleMenuOrEditAction(
    private val showMenu: Boolean,
    private val subtitle: BaseVideoSubtitleDrawable
) : () -> EditorFlowAction {

    override fun invoke(): EditorFlowAction {
        return if (showMenu) {
            ShowSubtitleMenu(subtitle)
        } else {
            EnterEditMode(subtitle.getUUID())
        }
    }
}
