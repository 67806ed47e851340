/*
 * Runs an update on the active edit component, or on its root when findParent is set. It then
 * either saves with defaults or only stamps the current time as draftUpdateTime. The pending UI
 * effect supplier is handed to the save, or called directly and posted when it yields an effect.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent

internal class UpdateEditorComponentAction(
    private val findParent: Boolean,
    private val update: (EditorComponent) -> Unit,
    private val save: Boolean,
    private val viewModel: FlowEditorViewModel,
    private val pendingUiEffect: () -> FlowEditorUiEffect?
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent
        // With no active component nothing happens: no update, no save and no effect.
        if (component != null) {
            val component = if (findParent) {
                // Falls back to the component itself when findRootComponent returns null.
                component.findRootComponent() ?: component
            } else {
                component
            }
            update(component)
            if (save) {
                viewModel.saveWithDefaults(pendingUiEffect = pendingUiEffect)
            } else {
                // Stamping the current time as draftUpdateTime records the change without going
                // through a save.
                val time = System.currentTimeMillis()
                viewModel.reduceStateFromModel(UpdateEditorComponentSetState(time))
                pendingUiEffect()?.let {
                    viewModel.postUiEffect(it)
                }
            }
        }
    }
}
