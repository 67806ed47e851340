/*
 * Applies a new draft, meta and current page to the editor state, and inserts a newly created page
 * into the page list when asked. It builds a result copy of the state and rebuilds the view
 * model's draftList in page order. For a created page it then calls saveDraftState with
 * UpdateDraftPageSaveAction as the action that applies the result. Otherwise it reduces the result
 * straight into the state through UpdateDraftPageStateSetter.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import logging.Logger

internal class UpdateDraftPageState(
    private val draftMeta: DraftMeta?,
    private val draftPage: DraftPage?,
    private val draft: Draft?,
    private val isCreate: Boolean,
    private val viewModel: FlowEditorViewModel,
    private val newDraftPages: List<DraftPage>?,
    private val addIndex: Int
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        // If all three values equal the current ones (compared with ==, so equal but distinct
        // objects also count), nothing is rebuilt, saved or reduced.
        if (draftMeta == state.draftMeta && draftPage == state.draftPage && draft == state.draft) {
            return
        }
        // A page is inserted only when creating and a page is given; isCreate with a null page
        // keeps the current list and takes the non-save path.
        val shouldCreate = isCreate && draftPage != null
        val list = if (shouldCreate) {
            val list = mutableListOf<DraftPage>()
            // When newDraftPages is given, it replaces the current list as the base for the
            // insertion.
            list.addAll(newDraftPages ?: state.draftPages)
            // Any index from 0 to size inserts at that spot, and size itself appends; e.g. with 3
            // pages, 0..3 are placed exactly, while -1 or 4 fall through to an append at the end.
            if (addIndex in 0..list.size) {
                list.add(addIndex, draftPage!!)
            } else {
                list.add(draftPage!!)
            }
            list
        } else {
            state.draftPages
        }
        val result =
            state.copy(draftPages = list, draft = draft, draftMeta = draftMeta, draftPage = draftPage)
        val time = System.currentTimeMillis()
        // draftList is cleared and refilled in the order of result.draftPages; a page whose draft
        // loads as null is skipped, so the list can be shorter than the page list.
        viewModel.draftList.clear()
        // Reuse the in-memory draft for the current page, load the others from their pages.
        result.draftPages.forEach { page ->
            if (page.localID == result.draftPage?.localID && result.draft != null) {
                viewModel.draftList.add(result.draft!!)
            } else {
                result.draftBrief.loadDraft(page)?.let {
                    viewModel.draftList.add(it)
                }
            }
        }
        // Logs in milliseconds how long rebuilding draftList took, measured from the time captured
        // before the clear.
        Logger.d("drafts ${System.currentTimeMillis() - time}")
        if (shouldCreate) {
            viewModel.saveDraftState(result, saveType = 3, action = UpdateDraftPageSaveAction(viewModel, result))
        } else {
            viewModel.reduceStateFromModel(UpdateDraftPageStateSetter(result))
        }
    }
}
