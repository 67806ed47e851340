/*
 * Reducer that fails the export request with the network-unavailable ExportException; other state
 * fields keep their values.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

object ExportNetworkFailState : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState = state.copy(
        exportRequest = Fail(ExportException.NetworkUnavailableException)
    )
}
