/*
 * Adds a clone of the grid to the draft, starting at zero and lasting three seconds, then saves
 * and asks the UI to edit the clone by its UUID.
 */
package com.fendevan.flow.ui.editor

import app.anim.DraftCloner
import com.fendevan.core.draft.addGridContainer
import com.fendevan.data.bean.GridContainer

internal suspend fun FlowEditorViewModel.addGrid11(
    state: FlowEditorState,
    grid: GridContainer
) {
    val draft = state.draft ?: return
    val newGrid = grid.run { DraftCloner.clone(this) } ?: return

    newGrid.run {
        startUs = 0L
        lengthUs = 3 * 1_000_000L
    }
    addGridContainer(draft, newGrid, context)
    saveWithDefaults(pendingUiEffect = { EnterEditMode(newGrid.getUUID()) })
}
