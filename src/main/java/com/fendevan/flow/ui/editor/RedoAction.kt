/*
 * Runs a redo through the undo manager and records its progress in redoRequest as Loading, then
 * Fail or Success.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Loading

class RedoAction(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
) {
    suspend operator fun invoke() {
        // A call made while an earlier redo is still Loading is ignored.
        if (state.redoRequest is Loading) {
            return
        }
        viewModel.reduceStateFromModel(RedoLoadingState)
        // With nothing to redo, the request ends in Fail instead of throwing.
        if (viewModel.undoManager.canRedo().not()) {
            viewModel.reduceStateFromModel(RedoFailState)
            return
        }
        viewModel.undoManager.redo()
        viewModel.reduceStateFromModel(RedoSuccessState)
    }

}
