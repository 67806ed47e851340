/*
 * Removes the pages whose local IDs are selected and chooses a new current page if the current one
 * was removed. It then saves and refreshes, or rebuilds through addDraftPagesSuspend when no
 * visible page is left.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

suspend fun FlowEditorViewModel.deleteDraftPagesAndRefresh(
    state: FlowEditorState,
    selectIDSet: Set<String>
) {
    // An empty selection changes nothing.
    if (selectIDSet.isEmpty()) {
        return
    }

    val newDraftPages = mutableListOf<DraftPage>()
    val newDraftPage: DraftPage?
    var selectedFirstIndex = -1
    var selectedLastIndex = -1
    // This ends as the kept-list size at the last visible selected page, which is that page's
    // would-be position among kept pages.
    var selectableIndex = -1
    val isContainCurrentSelectedDraftPage =
        selectIDSet.contains(state.draftPage?.localID)
    state.draftPages.forEachIndexed { index, draftPage ->
        if (selectIDSet.contains(draftPage.localID)) {
            selectedLastIndex = index
            if (selectedFirstIndex == -1) {
                selectedFirstIndex = index
            }
            if (draftPage.hide != true) {
                selectableIndex = newDraftPages.size //currentIndex from selected draft.
            }
        } else {
            newDraftPages.add(draftPage)
        }
    }
    //如果全部删除了,就没有必要去修改编辑内容了，可以直接退出编辑状态
    val isStillExistDraftPages: Boolean = newDraftPages.any { it.hide != true }
    if (isStillExistDraftPages) {
        if (isContainCurrentSelectedDraftPage) {
            // New current page: the one before the selection when it ends at the list end, else
            // the one after; falls back to the last kept page.
            newDraftPage = if (selectedLastIndex == state.draftPages.size - 1) {
                // For example, with five pages and indices 3 and 4 selected, index 2 becomes
                // current; with 1 and 2 selected, index 3 becomes current.
                state.draftPages.getOrNull(selectedFirstIndex - 1)
            } else {
                state.draftPages.getOrNull(selectedLastIndex + 1)
            } ?: newDraftPages.last()
            reduceStateFromModel {
                it.copy(
                    draftPages = newDraftPages,
                    draftPage = newDraftPage
                )
            }
        } else {
            reduceStateFromModel {
                it.copy(draftPages = newDraftPages)
            }
        }
    }
    if (newDraftPages.size > 0) {
        // Only hidden pages remain, so the pages are rebuilt with selectableIndex passed on.
        if (!isStillExistDraftPages) {
            addDraftPagesSuspend(
                true,
                false,
                selectableIndex,
                newDraftPages
            )
        } else {
            saveDraftAndRefresh(syncComponentType = 2)
        }
    } else {
        // Every page was removed, so an empty list is passed with index 0.
        addDraftPagesSuspend(
            false,
            false,
            0,
            newDraftPages
        )
    }
}
