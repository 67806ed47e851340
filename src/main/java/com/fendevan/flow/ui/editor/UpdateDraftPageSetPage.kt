/*
 * Reducer that sets only the current draft page, which may be null, and leaves the rest of the
 * state unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class UpdateDraftPageSetPage(
    private val draftPage: DraftPage?
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(it: FlowEditorState): FlowEditorState {
        return it.copy(draftPage = draftPage)
    }
}
