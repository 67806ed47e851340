/*
 * Duplicates the active component or its group in the draft and saves. Saving then asks the UI to
 * enter edit mode for the chosen ID.
 */
package com.fendevan.flow.ui.editor

import log.Logger

suspend fun FlowEditorViewModel.duplicateAndRefresh(state: FlowEditorState) {
    val component = state.activatedEditComponent ?: return
    val draft = state.draft ?: return
    var newComponentId = component.getUUID()
    // Inside a sticker group, only the child is copied and the copy's ID becomes the one to edit.
    if (component.isInStickerGroupContainer()) {
        val newChild = component.duplicate()
        updateDraftComponents(draft, component, newChild)
        newComponentId = newChild.getUUID()
    } else {
        val container = state.activateMultiSelectStickersComponent
        // When the component belongs to the multi-select container, every child is duplicated and
        // newComponentId keeps the original's ID.
        if (container != null && container.children.contains(component)) {
            container.children.forEach {
                updateDraftComponents(
                    draft,
                    it,
                    it.duplicate()
                )
            }
        } else {
            // Otherwise the outermost component is copied, or the component itself when it has no
            // root.
            val root = component.findRootComponent() ?: component
            val newRoot = root.duplicate()
            updateDraftComponents(draft, root, newRoot)
            newComponentId = newRoot.getUUID()
        }
    }

    Logger.log("duplicate start save")
    // The lambda reads newComponentId as set by whichever branch ran.
    saveWithDefaults(
        pendingUiEffect = { EnterEditMode(newComponentId) }
    )
}
