/*
 * Reducer that fails the export request with ExportException.ProjectProtectException, so observers
 * see that specific cause.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

object ExportProjectProtectFailState : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        exportRequest = Fail(ExportException.ProjectProtectException)
    )
}
