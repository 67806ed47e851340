/*
 * Reducer that marks the export request as Loading and leaves every other state field unchanged.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Loading

object ExportLoadingState : (FlowEditorState) -> FlowEditorState {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        exportRequest = Loading()
    )
}
