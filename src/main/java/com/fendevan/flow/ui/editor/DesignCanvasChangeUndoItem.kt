/*
 * Undo entry for a design canvas change on one draft page. The first redo commits the change: it
 * applies the new canvas through the update use case, passes the previous canvas to the optional
 * update callback, and then calls onDone. Later redos and every undo move the saved brief step
 * forward or back through DraftManager. Each path ends in loadBriefStep, which rebuilds the
 * thumbnail keys and the page list in state.
 */
package com.fendevan.flow.ui.editor

import app.thumbnail.ThumbnailKey
import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftPage
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.undo.UndoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DesignCanvasChangeUndoItem(
    private val model: FlowEditorViewModel,
    private val state: FlowEditorState,
    private val draft: Draft,
    private val page: DraftPage,
    private val onDone: (() -> Unit)?,
    private val designCanvas: DesignCanvas,
    private val update: ((Draft, DesignCanvas) -> Unit)?
) : UndoItem {

    /**
     * Set by the first redo. It decides whether redo commits the change or replays a saved step.
     */
    private var committed: Boolean = false

    private fun loadBriefStep(briefStep: BriefStep?) {
        val thumbnailList = mutableListOf<ThumbnailKey>()

        briefStep?.pages?.forEach { draftPage ->
            val draftName = state.draftBrief.saveDirPath + File.separator + draftPage.step
            val draftMeta = state.draftBrief.loadDraftMeta(draftPage)
            val thumbnailKey = ThumbnailKey(draftName, draftMeta?.thumbnailPath ?: "", 0, true)
            thumbnailList.add(thumbnailKey)
        }

        // Old keys are cleared first, so the generator works only on this step's pages.
        model.thumbnailGenerator.clearKeys()
        model.thumbnailGenerator.addKeys(thumbnailList)
        model.thumbnailGenerator.start()
        model.reduceStateFromModel {
            // A null step keeps the current page list.
            it.copy(draftPages = briefStep?.pages ?: it.draftPages)
        }
    }

    override suspend fun undo() {
        withContext(Dispatchers.IO) {
            val briefStep = DraftManager.getInstance()
                .loadPreBriefStepAndUpdateAllDraftPageMeta(state.draftBrief)
            // Undo skips the reload when there is no previous step.
            briefStep?.let { loadBriefStep(it) }
        }
    }

    override suspend fun redo() {
        // The flag is captured before it is set, so onDone fires only on the first redo.
        val wasCommitted = committed
        val briefStep = if (wasCommitted) {
            DraftManager.getInstance()
                .loadNextBriefStepAndUpdateAllDraftPageMeta(state.draftBrief)
        } else {
            committed = true
            model.updateDraftsUseCase.updateDrafts(
                state.draftBrief,
                draft,
                page,
                state.draftPages
            ) {
                // The old canvas is read before the replacement so that the callback receives both
                // the draft and the canvas it had before.
                val oldCanvas = it.notNullDesignCanvas
                it.designCanvas = designCanvas.copy()
                update?.invoke(it, oldCanvas)
            }
        }
        // Unlike undo, this runs even with a null step, which clears the thumbnail keys and leaves
        // the pages as they are.
        loadBriefStep(briefStep)
        // 仅首次提交时回调
        if (!wasCommitted) {
            onDone?.invoke()
        }
    }
}
