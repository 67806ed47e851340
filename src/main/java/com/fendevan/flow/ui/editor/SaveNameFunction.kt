/*
 * Registers an undo item that renames the draft brief. Redo applies name and undo restores
 * originalName. Each direction stamps a new modification time, saves the brief and republishes it
 * to state.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.undo.UndoItem

/**
 * Save draft name with undo/redo support.
 */
internal suspend fun saveNameFunction(
    viewModel: FlowEditorViewModel,
    state: FlowEditorState,
    name: String,
    originalName: String
) {
    val undoItem = object : UndoItem {
        override suspend fun redo() {
            // Both directions mutate the shared draftBrief in place, so the state copy gets that
            // same instance.
            state.draftBrief.lastModifiedTimeMs = System.currentTimeMillis()
            state.draftBrief.name = name
            DraftManager.getInstance().saveDraftBrief(state.draftBrief)
            viewModel.reduceStateFromModel {
                it.copy(draftBrief = state.draftBrief)
            }
        }

        override suspend fun undo() {
            state.draftBrief.lastModifiedTimeMs = System.currentTimeMillis()
            state.draftBrief.name = originalName
            DraftManager.getInstance().saveDraftBrief(state.draftBrief)
            viewModel.reduceStateFromModel {
                it.copy(draftBrief = state.draftBrief)
            }
        }
    }
    viewModel.undoManager.addItem(undoItem)
}
