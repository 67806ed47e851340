/*
 * Reducer that copies the pages, draft, meta and current page of a stored result into the state;
 * UpdateDraftPageState uses it on its path with no save.
 */
package com.fendevan.flow.ui.editor

internal class UpdateDraftPageStateSetter(
    private val result: FlowEditorState
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(it: FlowEditorState): FlowEditorState {
        return it.copy(
            draftPages = result.draftPages,
            draft = result.draft,
            draftMeta = result.draftMeta,
            draftPage = result.draftPage
        )
    }
}
