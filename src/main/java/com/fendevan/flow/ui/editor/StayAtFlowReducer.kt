/*
 * A state reducer that marks the stay-at-flow request as Loading in a copied state.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Loading

internal object StayAtFlowReducer : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(stayAtFlowRequest = Loading())
    }
}
