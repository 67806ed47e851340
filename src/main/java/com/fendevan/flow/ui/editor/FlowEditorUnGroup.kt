/*
 * Ungroups the active edit component in the draft, then saves and posts SaveDraftEffect; without a
 * component or draft, nothing happens.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.ungroupStickerGroup

internal suspend fun FlowEditorViewModel.unGroup(state: FlowEditorState) {
    val component = state.activatedEditComponent ?: return
    val draft = state.draft ?: return
    draft.ungroupStickerGroup(component)
    saveWithDefaults {
        SaveDraftEffect
    }
}
