/*
 * Adds the activated grouping component to the draft as a sticker group, then saves and enters
 * edit mode on it.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.addStickerGroupComponent

internal suspend fun FlowEditorViewModel.groupClicked(state: FlowEditorState) {
    val component = state.activatedGroupingComponent ?: return
    val draft = state.draft ?: return
    draft.addStickerGroupComponent(component, true)
    saveWithDefaults {
        EnterEditMode(component.getUUID())
    }
}
