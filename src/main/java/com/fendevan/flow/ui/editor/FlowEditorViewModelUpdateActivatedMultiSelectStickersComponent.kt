/*
 * Returns a copy of the state whose multi-select sticker component is replaced by the given one,
 * or cleared by null. No update time is set here.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.MultiSelectStickersComponent

internal class FlowEditorViewModelUpdateActivatedMultiSelectStickersComponent(
    private val multiSelectStickersComponent: MultiSelectStickersComponent?
) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(
            activateMultiSelectStickersComponent = multiSelectStickersComponent
        )
    }
}
