/*
 * Reducer that marks the export finished: exportRequest becomes Success(Unit), and copy leaves all
 * other fields untouched.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Success

/**
 * Sets exportRequest to Success(Unit).
 */
object ExportSuccessReducer : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(exportRequest = Success(Unit))
    }
}
