/*
 * Removes the active component from the draft, saves the draft asynchronously, then refreshes the
 * editor with the functional view hidden.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.core.draft.removeComponent

suspend fun FlowEditorViewModel.deleteAndRefresh(state: FlowEditorState) {
    val component = state.activatedEditComponent ?: return
    val draft = state.draft ?: return
    val root = component.findRootComponent()
    // A component that has a root and sits outside a sticker group is removed through its root;
    // otherwise only the component itself is removed.
    if (root != null && !component.isInStickerGroupContainer()) {
        removeComponent(draft, root) //移除最外层的component
        saveDraftAsync(draft)
    } else {
        removeComponent(draft, component)
        saveDraftAsync(draft)
    }
    saveWithDefaults(hideFunctionalView = true)
}
