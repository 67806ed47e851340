/*
 * Wraps a design-canvas edit of one draft page as an undo item. The first redo applies the edit
 * through the updates use case with updateBlock, and every later redo reloads the next saved brief
 * step. Undo reloads the previous step on the IO dispatcher. Either way, the resulting step's
 * pages feed the thumbnail generator and replace the page list in the model state.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftPage
import com.fendevan.vlog.base.undo.UndoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.thumbnail.ThumbnailKey

internal class ChangeDesignCanvasUndoItem(
    private val model: FlowEditorViewModel,
    private val state: FlowEditorState,
    private val draft: Draft,
    private val page: DraftPage,
    private val onCommitted: (() -> Unit)?,
    private val canvas: DesignCanvas,
    private val updateBlock: (Draft, DesignCanvas) -> Unit
): UndoItem {
    /**
     * False until the first redo. That redo applies the edit and fires onCommitted; later redos
     * replay saved steps instead.
     */
    private var committed = false

    private fun updatePageList(step: BriefStep?) {
        val thumbnailKeyList = mutableListOf<ThumbnailKey>()
        step?.pages?.forEach {
            thumbnailKeyList.add(
                ThumbnailKey(
                    state.draftBrief.saveDirPath + File.separator + it.step,
                    state.draftBrief.loadDraftMeta(it)?.thumbnailPath ?: "",
                    0,
                    true,
                )
            )
        }
        // Clearing first drops the keys of the previously shown step, so only this step's pages
        // get thumbnails.
        model.thumbnailGenerator.clearKeys()
        model.thumbnailGenerator.addKeys(thumbnailKeyList)
        model.thumbnailGenerator.start()

        // A null step keeps the current page list.
        model.reduceStateFromModel {
            it.copy(draftPages = step?.pages ?: it.draftPages)
        }
    }

    override suspend fun redo() {
        // The first commit applies the change; later commits redo it from the saved steps.
        val wasCommitted = committed
        val newStep = if (wasCommitted) {
            DraftManager.getInstance().loadNextBriefStepAndUpdateAllDraftPageMeta(state.draftBrief)
        } else {
            committed = true
            model.updateDraftsUseCase.updateDrafts(
                state.draftBrief, draft, page, state.draftPages
            ) { updateBlock(it, canvas) }
        }
        updatePageList(newStep)

        if (!wasCommitted) {
            onCommitted?.invoke()
        }
    }

    override suspend fun undo() {
        withContext(Dispatchers.IO) {
            val step = DraftManager.getInstance().loadPreBriefStepAndUpdateAllDraftPageMeta(state.draftBrief)
            // Null means there is no earlier step, so the page list stays as it is.
            if (step != null) {
                updatePageList(step)
            }
        }
    }
}
