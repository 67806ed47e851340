/*
 * A state reducer that completes the stay-at-flow request with Success(Unit), following
 * StayAtFlowReducer's Loading.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Success

internal object StayAtFlowSuccessReducer : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(stayAtFlowRequest = Success(Unit))
    }
}
