/*
 * Returns a copy of the editor state whose isRedoAvailable equals the constructor flag.
 */
package com.fendevan.flow.ui.editor

internal class RedoChangeStateUpdate(private val isRedoEnabled: Boolean) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(isRedoAvailable = isRedoEnabled)
    }
}
