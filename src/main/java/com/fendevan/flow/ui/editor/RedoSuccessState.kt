/*
 * Reducer that marks the redo request as Success(Unit) once the undo manager's redo returns.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Success

object RedoSuccessState : (FlowEditorState) -> FlowEditorState {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        redoRequest = Success(Unit)
    )
}
