/*
 * Removes the selected draft pages from the editor state and picks a new current page when the
 * page being edited is among them. It then either saves or asks the view model to add a page. One
 * pass splits the pages into survivors and deleted ones. Whether any visible (non-hidden) survivor
 * remains decides which branch runs.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal class DeleteDraftPagesAction(
  private val selectIDSet: Set<String>,
  private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {

  override fun invoke(state: FlowEditorState) {
    // An empty selection changes nothing and triggers no save.
    if (selectIDSet.isEmpty()) {
      return
    }
    val draftPages = ArrayList<DraftPage>()
    var deleteOld = false
    var index = -1
    var lastIndex = -1
    // This is the survivor-list size at the last visible deleted page, which is where that page
    // would sit in the new list; for example, deleting visible B from A,B,C gives 1.
    var lastNonDefaultFrameIndex = -1
    val curEditPage = state.draftPage
    if (selectIDSet.contains(curEditPage?.localID)) {
      deleteOld = true
    }
    state.draftPages.forEachIndexed { i, draftPage ->
      if (selectIDSet.contains(draftPage.localID)) {
        if (index == -1) {
          index = i
        }
        if (draftPage.hide != true) {
          lastNonDefaultFrameIndex = draftPages.size
        }
        lastIndex = i
      } else {
        draftPages.add(draftPage)
      }
    }
    // When every survivor is hidden, the state is not updated here, and only the add-page call
    // below runs.
    val hasRemainPages = draftPages.any { it.hide != true }
    if (hasRemainPages) {
      if (deleteOld) {
        var selectDraftPage: DraftPage?
        if (lastIndex == state.draftPages.size - 1) {
          selectDraftPage = state.draftPages.getOrNull(index - 1)
        } else {
          selectDraftPage = state.draftPages.getOrNull(lastIndex + 1)
        }
        // getOrNull gives null when the first deleted page was at position 0, so the last page of
        // the surviving list is used instead.
        if (selectDraftPage == null) {
          selectDraftPage = draftPages.last()
        }
        viewModel.reduceStateFromModel { it.copy(draftPages = draftPages, draftPage = selectDraftPage) }
      } else {
        viewModel.reduceStateFromModel(DeleteDraftPagesUpdateState(draftPages))
      }
    }
    // If pages survive but none are visible, a page is added at lastNonDefaultFrameIndex; if no
    // pages survive, one is added at 0.
    if (draftPages.size > 0) {
      if (!hasRemainPages) {
        viewModel.addDraftPage(true, false, lastNonDefaultFrameIndex, draftPages)
      } else {
        viewModel.saveWithDefaults(saveType = 2)
      }
    } else {
      viewModel.addDraftPage(false, false, 0, draftPages)
    }
  }
}
