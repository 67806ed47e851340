/*
 * Reducer that marks the redo request as failed with a bare IllegalStateException, leaving other
 * fields unchanged.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

object RedoFailState : (FlowEditorState) -> FlowEditorState {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        redoRequest = Fail(IllegalStateException())
    )
}
