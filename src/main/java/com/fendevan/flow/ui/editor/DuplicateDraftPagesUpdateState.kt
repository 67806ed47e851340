/*
 * Reducer that installs the page list with the copies already inserted and makes the first added
 * copy the current page; with no copies, the current page stays as it was.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class DuplicateDraftPagesUpdateState(
  private val newDraftPages: List<DraftPage>,
  private val addedDraftPages: List<DraftPage>
) : (FlowEditorState) -> FlowEditorState {

  override fun invoke(state: FlowEditorState): FlowEditorState {
    return state.copy(
      draftPages = newDraftPages,
      draftPage = if (addedDraftPages.isNotEmpty()) addedDraftPages.first() else state.draftPage
    )
  }
}
