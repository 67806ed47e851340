/*
 * Moves the active component's UUID, or its root's, to index 0 of the draft's layer order, then
 * refreshes layers and saves.
 */
package com.fendevan.flow.ui.editor

final class MoveBackAction constructor(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
) {

    fun invokeSuspend() {
        var draft = state.draft
        if (draft == null) return
        var activatedEditComponent = state.activatedEditComponent
        if (activatedEditComponent == null) return
        var componentOrRootComponentUUID = activatedEditComponent.getComponentOrRootComponentUUID()
        var indexOf = (draft.layerOrder?.indexOf(componentOrRootComponentUUID) ?: -1)
        // Nothing happens when there is no draft, no active component, or its UUID is absent from
        // a null or non-null layerOrder.
        if (indexOf < 0) return
        var layerOrder = draft.layerOrder
        // The UUID is removed and then inserted at 0, so with order [a, b, c] and active c the
        // result is [c, a, b].
        layerOrder?.removeAt(indexOf)
        layerOrder = draft.layerOrder
        layerOrder?.add(0, componentOrRootComponentUUID)
        viewModel.updateLayer()
        viewModel.saveWithDefaults()
    }
}
