/*
 * Deletes the draft's save folder and brackets the deletion with a loading update and a success
 * update to the exit request.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.DraftManager

/**
 * 直接删除草稿
 */
internal class ExitDirectlyAction(
  private val viewModel: FlowEditorViewModel,
  private val state: FlowEditorState
) {

  fun run() {
    viewModel.reduceStateFromModel(ExitDirectlyClearState)
    DraftManager.getInstance().deleteDraft(state.draftBrief.saveDirPath)
    viewModel.reduceStateFromModel(ExitDirectlySuccessState)
  }
}
