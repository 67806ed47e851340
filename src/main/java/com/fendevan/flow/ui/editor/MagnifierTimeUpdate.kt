/*
 * Copies state with a new draftUpdateTime; MagnifierUpdate builds it from the current clock time.
 */
package com.fendevan.flow.ui.editor

internal class MagnifierTimeUpdate(
    private val draftUpdateTime: Long,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(s: FlowEditorState): FlowEditorState =
        s.copy(draftUpdateTime = draftUpdateTime)
}
