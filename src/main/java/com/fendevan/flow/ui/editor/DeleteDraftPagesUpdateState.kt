/*
 * Reducer that replaces the page list with the given one and leaves the current page and other
 * fields unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class DeleteDraftPagesUpdateState(private val newDraftPages: List<DraftPage>) :
  (FlowEditorState) -> FlowEditorState {

  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(draftPages = newDraftPages)
  }
}
