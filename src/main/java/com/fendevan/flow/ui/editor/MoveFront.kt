/*
 * Brings the active component, or its root, to the front by moving its UUID from its current slot
 * to the end of the layer order, then refreshes layers and saves.
 */
package com.fendevan.flow.ui.editor

@Suppress("NestedBlockDepth", "ReturnCount")
internal fun moveFront(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    val draft = state.draft ?: return
    val editComponent = state.activatedEditComponent ?: return
    val id = editComponent.getComponentOrRootComponentUUID()
    val layerOrder = draft.layerOrder
    val index = layerOrder?.indexOf(editComponent.getComponentOrRootComponentUUID()) ?: -1
    // This also covers a null order. A component that is already last is removed, re-added and
    // saved anyway.
    if (index < 0) return

    // The last entry of the layer order is the front-most layer
    draft.layerOrder?.removeAt(index)
    draft.layerOrder?.add(id)
    viewModel.updateLayer()
    viewModel.saveWithDefaults()
}
