/*
 * A state reducer that returns a copy of FlowEditorState whose draftPages is replaced wholesale by
 * the given list.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class HideDraftPagesUpdate(
    private val newDraftPages: List<DraftPage>,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(s: FlowEditorState): FlowEditorState =
        s.copy(draftPages = newDraftPages)
}
