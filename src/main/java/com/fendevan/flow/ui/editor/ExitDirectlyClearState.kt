/*
 * Reducer that puts the direct-exit request into the loading state before the draft is deleted.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Loading

internal object ExitDirectlyClearState : (FlowEditorState) -> FlowEditorState {

  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(exitDirectlyRequest = Loading())
  }
}
