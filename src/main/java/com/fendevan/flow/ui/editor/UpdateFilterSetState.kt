/*
 * Reducer that sets only draftUpdateTime to the time captured when it was built.
 */
package com.fendevan.flow.ui.editor

internal class UpdateFilterSetState(private val draftUpdateTime: Long) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(it: FlowEditorState): FlowEditorState {
        return it.copy(draftUpdateTime = draftUpdateTime)
    }
}
