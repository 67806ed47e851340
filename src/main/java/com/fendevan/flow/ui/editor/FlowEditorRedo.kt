/*
 * Runs one redo step on the IO dispatcher and records its progress in redoRequest as Loading, Fail
 * or Success.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FlowEditorViewModel.redo(state: FlowEditorState) {
    // A redo already in flight turns a repeated call into a no-op.
    if (state.redoRequest is Loading) return
    reduceStateFromModel { it.copy(redoRequest = Loading()) }
    if (!undoManager.canRedo()) {
        reduceStateFromModel { it.copy(redoRequest = Fail(IllegalStateException())) }
        return
    }
    withContext(Dispatchers.IO) {
        undoManager.redo()
    }
    reduceStateFromModel { it.copy(redoRequest = Success(Unit)) }
}
