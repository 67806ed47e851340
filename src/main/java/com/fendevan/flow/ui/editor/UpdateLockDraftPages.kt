/*
 * Sets the lock flag on each draft page whose localID is in the selection, replaces the page list
 * in state, then saves with saveType 2.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage

internal suspend fun FlowEditorViewModel.updateLockDraftPages(
    state: FlowEditorState,
    selectIDSet: Set<String>,
    lock: Boolean
) {
    val updatedPages: List<DraftPage> = state.draftPages.map { page ->
        if (page.localID in selectIDSet) {
            page.copy(lock = lock)
        } else {
            page
        }
    }
    reduceStateFromModel {
        it.copy(draftPages = updatedPages)
    }
    saveWithDefaults(saveType = 2)
}
