/*
 * Reducer that copies the editor state with uiEffect set to the captured EditorFlowAction.
 */
package com.fendevan.flow.ui.editor

class PostUiEffectSetter(private val effect: EditorFlowAction) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(uiEffect = effect)
    }
}
