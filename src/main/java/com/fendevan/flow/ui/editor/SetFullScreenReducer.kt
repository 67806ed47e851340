/*
 * A state reducer returning a copy of the editor state with isFullScreen replaced by the given
 * flag.
 */
package com.fendevan.flow.ui.editor

internal class SetFullScreenReducer(
    private val isFullScreen: Boolean
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(isFullScreen = isFullScreen)
    }
}
