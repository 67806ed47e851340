/*
 * Reducer that sets uiEffect to ReturnHome in a copied editor state.
 */
package com.fendevan.flow.ui.editor

object UiEffectLaunchedReset : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(uiEffect = ReturnHome)
    }
}
