/*
 * Runs one undo step and publishes its progress as undoRequest. The value goes to Loading first,
 * then to Fail if nothing can be undone, else to Success after undo.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

internal class FlowEditorViewModelUndoAction(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel
) {

    suspend operator fun invoke() {
        val undoRequest = state.undoRequest
        // This ignores a request while one is loading, but it reads the state captured at
        // construction, not the live state.
        if (undoRequest is Loading<*>) {
            return
        }

        viewModel.reduceStateFromModel { it.copy(undoRequest = Loading()) }

        if (!viewModel.undoManager.canUndo()) {
            viewModel.reduceStateFromModel {
                it.copy(undoRequest = Fail(IllegalStateException()))
            }
            return
        }

        viewModel.undoManager.undo()
        viewModel.reduceStateFromModel {
            it.copy(undoRequest = Success(Unit))
        }
    }
}
