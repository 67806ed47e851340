/*
 * Returns a copy of the state with the given component as the active edit component and the
 * caller's time as its update time. A null component clears the selection.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent

internal class FlowEditorViewModelUpdateActivatedEditorComponent(
    private val editorComponent: EditorComponent?,
    private val activatedEditComponentUpdateTime: Long
) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(
            activatedEditComponent = editorComponent,
            activatedEditComponentUpdateTime = activatedEditComponentUpdateTime
        )
    }
}
