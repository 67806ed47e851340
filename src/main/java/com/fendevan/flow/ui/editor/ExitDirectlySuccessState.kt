/*
 * Reducer that marks the direct-exit request successful, with Unit as its result, after the
 * deletion.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Success

internal object ExitDirectlySuccessState : (FlowEditorState) -> FlowEditorState {

  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(exitDirectlyRequest = Success(Unit))
  }
}
