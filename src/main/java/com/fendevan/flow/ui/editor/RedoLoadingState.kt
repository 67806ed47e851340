/*
 * Reducer that marks the redo request Loading; RedoAction checks it to drop repeated calls.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Loading

object RedoLoadingState : (FlowEditorState) -> FlowEditorState {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        redoRequest = Loading()
    )
}
