/*
 * Reducer that sets the apply-to-VN request to a failure carrying a fixed "onCaptureFailed"
 * exception.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

internal object ApplyToVNCaptureFailedState : (FlowEditorState) -> FlowEditorState {
  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(applyToVNRequest = Fail(Exception("onCaptureFailed")))
  }
}
