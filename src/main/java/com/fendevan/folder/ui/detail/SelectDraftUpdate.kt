/*
 * Adds or removes one draft's saveDirPath in the selection by copying the current set into a new
 * one, then applies it through the view model and flips update.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief

class SelectDraftUpdate(private val isSelected: Boolean, private val draft: DraftBrief, private val viewModel: FolderDetailViewModel) : (FolderDetailState) -> Unit {
    override fun invoke(state: FolderDetailState) {
        // Nothing is applied when the set already matches the request, such as selecting a path
        // already present.
        if (isSelected && !state.selectedDraftSet.contains(draft.saveDirPath)) {
            // The copy keeps the current set's iteration order and appends the new path last,
            // without altering the old state's set.
            val newSelected: MutableSet<String> = LinkedHashSet()
            newSelected.addAll(state.selectedDraftSet)
            newSelected.add(draft.saveDirPath)
            viewModel.applyStateUpdate {
                copy(selectedDraftSet = newSelected, update = !this.update)
            }
        } else if (!isSelected && state.selectedDraftSet.contains(draft.saveDirPath)) {
            val newSelected: MutableSet<String> = LinkedHashSet()
            newSelected.addAll(state.selectedDraftSet)
            newSelected.remove(draft.saveDirPath)
            viewModel.applyStateUpdate {
                copy(selectedDraftSet = newSelected, update = !this.update)
            }
        }
    }
}
