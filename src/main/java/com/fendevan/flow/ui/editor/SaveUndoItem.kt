/*
 * An undo-stack entry for one editor save. Its first redo writes the captured draft through
 * DraftManager, stamps draftUpdateTime for save steps and tracks the action. Every later redo
 * loads the next brief step, and undo loads the previous one. A loaded step is applied by
 * saveFlag: flag 1 replaces draftPages directly, while flags 2 and 3 hand it to the view model's
 * loadUndoStep along with this item. onComplete ends a path by hiding page loading for flag 1,
 * then posting any pending effect after a delay.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.DraftPage
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.undo.UndoItem
import kotlinx.coroutines.delay

class SaveUndoItem(
    private val state: FlowEditorState,
    private val isSaveStep: Boolean,
    private val saveComplete: (() -> Unit)?,
    private val viewModel: FlowEditorViewModel,
    private val actionType: ActionType,
    private val actionEventValue: String,
    private val pageId: String?,
    private val saveFlag: Int,
    private val pendingUiEffect: () -> FlowEditorUiEffect?,
) : UndoItem {

    // The first commit saves the draft; later commits replay the next brief step.
    private var committed = false

    override suspend fun undo() {
        // A null step skips loading, so undo then does nothing at all.
        DraftManager.getInstance().loadPreBriefStep(state.draftBrief, if (isSaveStep) pageId else null)?.also { briefStep ->
            loadUndo(briefStep)
        }
    }

    private suspend fun loadUndo(briefStep: BriefStep) {
        when (saveFlag) {
            1 -> {
                // A step without pages clears the page list instead of keeping the old pages.
                val pages = briefStep.pages ?: emptyList<DraftPage>()
                viewModel.reduceStateFromModel { it.copy(draftPages = pages) }
                onComplete()
                return
            }
            2, 3 -> {
                // This path does not call onComplete itself.
                viewModel.loadUndoStep(briefStep, this@SaveUndoItem)
            }
            else -> {}
        }
    }

    internal suspend fun onComplete() {
        if (saveFlag == 1) {
            viewModel.hidePageLoading()
        }
        // The pending effect is read only after the 200 ms wait, so it reflects state at that
        // time.
        delay(200)
        pendingUiEffect.invoke()?.also {
            viewModel.postUiEffect(it)
        }
    }

    override suspend fun redo() {
        // The flag is set before saving, so every later call takes the replay branch.
        if (!committed) {
            committed = true
            DraftManager.getInstance().saveAndChangeLastModifyTime(
                state.draftBrief,
                state.draftPage,
                state.draftPages,
                if (isSaveStep) state.draftMeta else null,
                if (isSaveStep) state.draft else null,
                false
            )
            // Runs right after the write, before the timestamp update and tracking.
            saveComplete?.invoke()
            if (isSaveStep) {
                val currentTime = System.currentTimeMillis()
                viewModel.reduceStateFromModel { it.copy(draftUpdateTime = currentTime) }
            }
            viewModel.trackEditorAction(actionType, actionEventValue)
        } else {
            // redo
            DraftManager.getInstance().loadNextBriefStep(state.draftBrief, if (isSaveStep) pageId else null)?.also { briefStep ->
                loadUndo(briefStep)
                // Flags 1 to 3 return here: flag 1 already ran onComplete inside loadUndo, and
                // flags 2 and 3 skip it. Other flags, or a null step, fall through to the
                // onComplete below.
                if (saveFlag in 1..3) return
            }
        }
        // Reached after the first commit, or when the replay branch did not return early.
        onComplete()
    }
}
