/*
 * Reducer that fails the export request with ExportException.ProjectShareLimitException; all other
 * state fields keep their values.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

object ExportShareLimitFailState : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        exportRequest = Fail(ExportException.ProjectShareLimitException)
    )
}
