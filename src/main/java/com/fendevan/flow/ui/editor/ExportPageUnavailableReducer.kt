/*
 * Reducer that replaces only exportRequest with a Fail holding PageUnavailableException, while
 * copy keeps every other field of the incoming state.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

/**
 * Sets exportRequest to Fail with [ExportException.PageUnavailableException].
 */
object ExportPageUnavailableReducer : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(exportRequest = Fail(ExportException.PageUnavailableException))
    }
}
