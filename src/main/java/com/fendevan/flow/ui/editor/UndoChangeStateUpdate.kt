/*
 * Returns a copy of the editor state whose isUndoAvailable equals the constructor flag.
 */
package com.fendevan.flow.ui.editor

internal class UndoChangeStateUpdate(private val isUndoEnabled: Boolean) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(isUndoAvailable = isUndoEnabled)
    }
}
