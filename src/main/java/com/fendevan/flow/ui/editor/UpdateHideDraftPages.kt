/*
 * Sets the hide flag on every draft page whose localID is selected, publishes the new page list,
 * shows a snackbar only when hiding, and saves.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.R

internal suspend fun FlowEditorViewModel.updateHideDraftPages(
    state: FlowEditorState,
    hide: Boolean,
    selectIDSet: Set<String>
) {
    // Pages are copied, not mutated; unmatched IDs change nothing.
    val updatedPages: List<DraftPage> = state.draftPages.map { page ->
        if (page.localID in selectIDSet) {
            page.copy(hide = hide)
        } else {
            page
        }
    }
    reduceStateFromModel {
        it.copy(draftPages = updatedPages)
    }
    if (hide) {
        postUiEffect(
            ShowEditorSnackbarEvent(
                textResId = R.string.tip_pages_have_been_hidden
            )
        )
    }
    saveWithDefaults(saveType = 2)
}
