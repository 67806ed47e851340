/*
 * Sets the editor state's draftUpdateTime to the current wall-clock time in milliseconds.
 */
package com.fendevan.flow.ui.editor

internal object SubtitleUpdateTimeStateUpdate : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(draftUpdateTime = System.currentTimeMillis())
    }
}
