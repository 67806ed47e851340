/*
 * Reducer that marks the apply-to-VN request successful, with the given project path as its result
 * value.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Success

internal class ApplyToVNProjectPathSuccessState(private val projectPath: String) :
  (FlowEditorState) -> FlowEditorState {
  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(applyToVNRequest = Success(projectPath))
  }
}
