/*
 * Reducer that records the given exception as the failure of the apply-to-VN request and keeps the
 * rest of the state.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail

internal class ApplyToVNProjectExceptionFailState(private val e: Exception) :
  (FlowEditorState) -> FlowEditorState {
  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(applyToVNRequest = Fail(e))
  }
}
