/*
 * Replaces draftPages with the given list in a state copy, with the same body as
 * HideDraftPagesUpdate.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class LockDraftPagesUpdate(
    private val newDraftPages: List<DraftPage>,
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(s: FlowEditorState): FlowEditorState =
        s.copy(draftPages = newDraftPages)
}
