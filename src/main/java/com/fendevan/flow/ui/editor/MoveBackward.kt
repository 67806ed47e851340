/*
 * Moves the active component, or its root, one step back by swapping it with the previous
 * layer-order entry, then refreshes layers and saves.
 */
package com.fendevan.flow.ui.editor

import java.util.Collections

@Suppress("NestedBlockDepth", "ReturnCount")
internal fun moveBackward(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    val draft = state.draft ?: return
    val editComponent = state.activatedEditComponent ?: return
    val layerOrder = draft.layerOrder
    val index = layerOrder?.indexOf(editComponent.getComponentOrRootComponentUUID()) ?: -1
    // Index 0 is already back-most, and -1 covers a null order or an absent UUID.
    if (index <= 0) return

    Collections.swap(layerOrder, index, index - 1)
    viewModel.updateLayer()
    viewModel.saveWithDefaults()
}
