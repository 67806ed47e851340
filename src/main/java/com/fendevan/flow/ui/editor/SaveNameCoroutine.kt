/*
 * Registers one undo item that switches the draft brief's name between originName and name.
 * Running the coroutine only adds the item to the undo manager and does not rename anything
 * itself. Each direction stamps the current time as last modified, persists the brief through
 * DraftManager, then reduces view-model state with the matching rollback or commit reducer.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.undo.UndoItem
import kotlinx.coroutines.CoroutineScope

internal class SaveNameCoroutine(
    private val model: FlowEditorViewModel,
    private val state: FlowEditorState,
    private val name: String,
    private val originName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Undo restores the original name, redo applies the new one
        model.undoManager.addItem(
            object : UndoItem {
                override suspend fun undo() {
                    // The brief is changed in place, and the reducer gets the same state object
                    // captured when this coroutine was built.
                    state.draftBrief.lastModifiedTimeMs = System.currentTimeMillis()
                    state.draftBrief.name = originName
                    DraftManager.getInstance().saveDraftBrief(state.draftBrief)
                    model.reduceStateFromModel(SaveNameRollbackReducer(state))
                }

                override suspend fun redo() {
                    state.draftBrief.lastModifiedTimeMs = System.currentTimeMillis()
                    state.draftBrief.name = name
                    DraftManager.getInstance().saveDraftBrief(state.draftBrief)
                    model.reduceStateFromModel(SaveNameCommitReducer(state))
                }
            }
        )
    }
}
