/*
 * Adds a new draft page to the editor, or, when a page-count limit applies, posts a
 * GotoSubscription effect instead. The page is built in a coroutine on the IO dispatcher. A fresh
 * DraftPage gets a random UUID as its local ID and a save folder named after that ID inside the
 * draft's save directory. Its content comes from DraftPageEditorViewModel.createFromLastDraft.
 * updateDraftPage then inserts it at addIndex together with newDraftPages.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class AddDraftPageStateUpdate(
    private val isLimitPageCount: Boolean,
    private val viewModel: FlowEditorViewModel,
    private val isSetCurrentPageNeedSmoothScroll: Boolean,
    private val addIndex: Int,
    private val newDraftPages: List<DraftPage>
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        state.draft ?: return
        // The subscription effect fires only when isLimitPageCount is set and canAddPages(state,
        // 1) returns true, and in that case no page is added.
        if (isLimitPageCount && viewModel.canAddPages(state, 1)) {
            viewModel.postUiEffect(GotoSubscription(SubscriptionFrom.EDITOR_NEW_PAGE))
            return
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Uses the first entry of draftList and falls back to the state's draft, which the
            // check above has already found to be non-null.
            val lastDraft = viewModel.draftList.firstOrNull() ?: state.draft!!

            val page = DraftPage()
            page.localID = UUID.randomUUID().toString()

            val saveDirPath = state.draftBrief.saveDirPath + File.separator + page.localID
            val pair =
                DraftPageEditorViewModel.createFromLastDraft(lastDraft, saveDirPath, addIndex != 0)

            viewModel.updateDraftPage(
                pair.second,
                pair.first,
                page,
                true,
                addIndex,
                newDraftPages
            )
        }.also {
            // This runs as soon as launch returns, on the calling thread, so the subtitle lock is
            // set before the page is built.
            if (isSetCurrentPageNeedSmoothScroll) {
                viewModel.setSubtitleLocked(true)
            }
        }
    }
}
