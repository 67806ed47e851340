/*
 * On the IO dispatcher, swaps an outdated draft brief for its refreshed version in the detail list
 * and regroups the list by time.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.utils.ProjectTimeGrouper
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class RefreshDraftMetaCallback(
    private val viewModel: FolderDetailViewModel,
    private val oldDraftBrief: DraftBrief,
    private val realDraftBrief: DraftBrief
) : (FolderDetailState) -> Unit {
    override fun invoke(state: FolderDetailState) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val newList = state.draftList.map {
                // Matching uses equality, so every element equal to oldDraftBrief is replaced; if
                // none match, the list is republished unchanged.
                if (oldDraftBrief == it) {
                    realDraftBrief
                } else {
                    it
                }
            }
            viewModel.applyStateUpdate {
                copy(draftList = newList, updateTimeSortMap = ProjectTimeGrouper.groupDraftBriefsByTime(newList))
            }
        }
    }
}
