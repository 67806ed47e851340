/*
 * A state reducer that puts the given list into draftPages unchanged; no ordering is done here.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class SortDraftPageListReducer(
    private val draftPages: List<DraftPage>
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(draftPages = draftPages)
    }
}
