/*
 * Moves the active component, or its root, one step toward the front by swapping it with the next
 * layer-order entry, then refreshes layers and saves.
 */
package com.fendevan.flow.ui.editor

import java.util.Collections

@Suppress("NestedBlockDepth", "ReturnCount", "ComplexCondition")
internal fun moveForward(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    val draft = state.draft ?: return
    val editComponent = state.activatedEditComponent ?: return
    // A null order becomes an empty list, so indexOf returns -1 and no swap happens.
    if (draft.layerOrder == null) {
        draft.layerOrder = arrayListOf()
    }
    val layerOrder = draft.layerOrder ?: return
    val index = layerOrder.indexOf(editComponent.getComponentOrRootComponentUUID())

    // With order [a,b,c], b at index 1 swaps to give [a,c,b]. c at index 2 is already last, so
    // nothing changes.
    if (index >= 0 && index != layerOrder.size - 1) {
        Collections.swap(layerOrder, index, index + 1)
        viewModel.updateLayer()
        viewModel.saveWithDefaults()
    }
}
