/*
 * Adds the activated grouping component to the draft as a sticker group component, then saves with
 * an EnterGroupEditAction as the pending UI effect.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.addStickerGroupComponent

internal fun clickGroup(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    // If either the grouping component or the draft is missing, the click does nothing and nothing
    // is saved.
    val activatedGroupingComponent = state.activatedGroupingComponent ?: return
    val draft = state.draft ?: return
    draft.addStickerGroupComponent(activatedGroupingComponent, true)
    viewModel.saveWithDefaults(pendingUiEffect = EnterGroupEditAction(activatedGroupingComponent))
}
