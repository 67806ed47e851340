/*
 * Selects every draft in the current list or clears the selection, and flips update either way.
 */
package com.fendevan.folder.ui.detail

class ToggleAllDraftUpdate(private val select: Boolean, private val viewModel: FolderDetailViewModel) : (FolderDetailState) -> Unit {
    override fun invoke(state: FolderDetailState) {
        if (select) {
            // Drafts that share a saveDirPath become one entry, and an empty list gives an empty
            // selection.
            val all = state.draftList.map { it.saveDirPath }.toSet()
            viewModel.applyStateUpdate {
                copy(selectedDraftSet = all, update = !this.update)
            }
        } else {
            // The clear is applied even when nothing was selected, so update still flips.
            viewModel.applyStateUpdate {
                copy(selectedDraftSet = setOf(), update = !this.update)
            }
        }
    }
}
