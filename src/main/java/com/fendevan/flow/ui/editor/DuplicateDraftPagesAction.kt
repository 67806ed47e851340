/*
 * Duplicates each selected draft page under a fresh random ID. It copies the page's resource
 * folder and re-saves the copied meta. It then inserts all copies into the page list and saves.
 * The copies are collected in page order, and the state update makes the first copy the current
 * page.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import media.FileUtils
import java.io.File
import java.util.UUID

internal class DuplicateDraftPagesAction(
  private val state: FlowEditorState,
  private val viewModel: FlowEditorViewModel,
  private val selectIDSet: Set<String>
) {

  fun run() {
    val duplicatePages = ArrayList<DraftPage>()
    var insertIndex = -1
    state.draftPages.forEachIndexed { i, draftPage ->
      if (selectIDSet.contains(draftPage.localID)) {
        insertIndex = i
        val newPageID = UUID.randomUUID().toString()
        val newPage = draftPage.copy(
          // 增加uuid
          localID = newPageID,
          // 修改step
          step = draftPage.step?.replace(draftPage.localID ?: "", newPageID)
        )
        // copy资源
        FileUtils.copyDirectory("${state.draftBrief.saveDirPath}${File.separator}${draftPage.localID}", "${state.draftBrief.saveDirPath}${File.separator}${newPage.localID}")
        // The meta loaded from the copied folder is pointed at that folder and written back; if it
        // fails to load, this step is skipped.
        DraftMeta.loadFromDir("${state.draftBrief.saveDirPath}${File.separator}${newPage.localID}")?.let {
          it.saveDirPath = "${state.draftBrief.saveDirPath}${File.separator}${newPage.localID}"
          it.saveToFile()
        }
        duplicatePages.add(newPage)
      }
    }
    val draftPages = ArrayList<DraftPage>()
    draftPages.addAll(state.draftPages)
    // insertIndex is the last selected position, so all copies go after it; for example, selecting
    // A and B in A,B,C gives A,B,A',B',C.
    if (insertIndex != -1) {
      // 指定位置插入
      draftPages.addAll(insertIndex + 1, duplicatePages)
    } else {
      draftPages.addAll(duplicatePages)
    }

    viewModel.reduceStateFromModel(DuplicateDraftPagesUpdateState(draftPages, duplicatePages))
    // 添加之后保存
    viewModel.saveWithDefaults(saveType = 2)
  }
}
