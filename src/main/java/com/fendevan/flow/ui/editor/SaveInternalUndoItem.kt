/*
 * Wraps one draft save as an undo step. The first redo writes the draft through DraftManager and
 * tracks the action. Every undo, and any later redo, instead loads the previous or next brief step
 * and pushes its pages into view model state according to mode. Completion runs through
 * onComplete, which may post a UI effect.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.BriefStep
import com.fendevan.vlog.base.undo.UndoItem
import kotlinx.coroutines.delay

class SaveInternalUndoItem(private val state: FlowEditorState,
        private val updateDraftTime: Boolean,
        private val onSaved: (() -> Unit)?,
        private val viewModel: FlowEditorViewModel,
        private val actionType: ActionType,
        private val logName: String,
        private val originName: String,
        private val mode: Int,
        private val onCompleteEvent: () -> EditorMenuEvent?) : UndoItem {
    /**
     * Set on the first redo so the save runs once; every later redo replays the next stored brief
     * step instead.
     */
    private var hasSave = false

    override suspend fun undo() {
        // originName is passed only when updateDraftTime is true. A null step changes nothing and
        // signals no completion.
        val loadPreBriefStep = DraftManager.getInstance()
            .loadPreBriefStep(state.draftBrief, if (updateDraftTime) originName else null)
        if (loadPreBriefStep != null) {
            restoreBriefStep(loadPreBriefStep)
        }
    }

    override suspend fun redo() {
        if (!hasSave) {
            hasSave = true
            // Meta and draft are written only when updateDraftTime is true, and the last argument
            // is always false.
            DraftManager.getInstance().saveAndChangeLastModifyTime(
                state.draftBrief,
                state.draftPage,
                state.draftPages,
                if (updateDraftTime) state.draftMeta else null,
                if (updateDraftTime) state.draft else null,
                false
            )
            if (onSaved != null) {
                onSaved.invoke()
            }
            if (updateDraftTime) {
                // The time is read once here, so the reducer copies a fixed value into
                // draftUpdateTime.
                val value = System.currentTimeMillis()
                viewModel.reduceStateFromModel {
                    it.copy(draftUpdateTime = value)
                }
            }
            viewModel.trackEditorAction(actionType, logName)
        } else {
            val loadNextBriefStep = DraftManager.getInstance()
                .loadNextBriefStep(state.draftBrief, if (updateDraftTime) originName else null)
            if (loadNextBriefStep != null) {
                restoreBriefStep(loadNextBriefStep)
                // restoreBriefStep already signals completion for modes 1, 2 and 3.
                if (mode in 1..3) return
            }
        }
        // Reached after the first save, when no next step exists, or for a mode outside 1..3.
        onComplete()
    }

    /**
     * Only modes 1, 2 and 3 change state; any other mode does nothing and never calls onComplete.
     */
    private suspend fun restoreBriefStep(loadBriefStep: BriefStep) {
        when (mode) {
            1 -> {
                // Mode 1 replaces only the page list, and null pages become an empty list.
                val pages = loadBriefStep.pages ?: emptyList()
                viewModel.reduceStateFromModel {
                    it.copy(draftPages = pages)
                }
                onComplete()
            }
            2,
            3 -> {
                val currentPageId = com.airbnb.mvrx.withState(viewModel) { currentState ->
                    currentState.draftPage?.localID
                }
                val pages = loadBriefStep.pages ?: emptyList()
                // Keep the currently shown page if it still exists, else fall back to the latest one
                val currentPage = loadBriefStep.pages?.firstOrNull {
                    it.localID == currentPageId
                } ?: loadBriefStep.pages?.firstOrNull {
                    // If neither id matches, or pages is null, draftPage becomes null.
                    it.localID == loadBriefStep.latestPageLocalID
                }
                viewModel.reduceStateFromModel {
                    it.copy(
                        draftPages = pages,
                        draftPage = currentPage
                    )
                }
                onComplete()
            }
        }
    }

    private suspend fun onComplete() {
        if (mode == 1) {
            viewModel.resetSaveTimer()
        }
        // onCompleteEvent is evaluated only after this 200 ms pause, and a null result posts
        // nothing.
        delay(200)
        onCompleteEvent()?.let { viewModel.postUiEffect(it) }
    }
}
