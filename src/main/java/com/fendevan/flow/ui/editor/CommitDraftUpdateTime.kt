/*
 * Reducer returning a copy of the editor state whose draftUpdateTime is the captured value.
 */
package com.fendevan.flow.ui.editor

class CommitDraftUpdateTime(private val draftUpdateTime: Long) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(draftUpdateTime = draftUpdateTime)
    }
}
