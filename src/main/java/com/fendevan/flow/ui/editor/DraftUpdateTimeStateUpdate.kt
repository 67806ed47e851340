/*
 * Returns a copy of the editor state with draftUpdateTime set to the given value.
 */
package com.fendevan.flow.ui.editor

internal class DraftUpdateTimeStateUpdate(private val draftUpdateTime: Long) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(draftUpdateTime = draftUpdateTime)
    }
}
