/*
 * A state reducer that sets the apply-to-VN request to Loading and copies every other field
 * unchanged.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Loading

object ApplyToVnStateReset : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(applyToVNRequest = Loading())
    }
}
