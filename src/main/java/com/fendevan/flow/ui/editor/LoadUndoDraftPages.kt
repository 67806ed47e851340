/*
 * Reducer copying the editor state with the captured draftPages list; other fields stay unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

class LoadUndoDraftPages(private val draftPages: List<DraftPage>) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(draftPages = draftPages)
    }
}
