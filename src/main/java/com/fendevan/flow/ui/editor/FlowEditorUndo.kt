/*
 * Runs one undo step on the IO dispatcher and records its progress in undoRequest as Loading, Fail
 * or Success.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FlowEditorViewModel.undo(state: FlowEditorState) {
    // An undo already in flight turns a repeated call into a no-op.
    if (state.undoRequest is Loading) return
    reduceStateFromModel { it.copy(undoRequest = Loading()) }
    if (!undoManager.canUndo()) {
        reduceStateFromModel { it.copy(undoRequest = Fail(IllegalStateException())) }
        return
    }
    withContext(Dispatchers.IO) {
        undoManager.undo()
    }
    reduceStateFromModel { it.copy(undoRequest = Success(Unit)) }
}
