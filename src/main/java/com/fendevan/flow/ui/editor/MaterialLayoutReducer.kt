/*
 * A reducer that produces a copy of the editor state with only its draft update time replaced.
 */
package com.fendevan.flow.ui.editor

class MaterialLayoutReducer(
    private val draftUpdateTime: Long
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(
            draftUpdateTime = draftUpdateTime
        )
    }
}
