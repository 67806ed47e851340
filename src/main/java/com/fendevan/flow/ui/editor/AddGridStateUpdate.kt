/*
 * Adds a copy of a grid container to the current draft, lasting three seconds from time zero, then
 * saves and requests edit mode on the new grid.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.GridContainer
import com.fendevan.videogenerator.draft.addGridContainer
import app.permission.ParcelUtils

internal class AddGridStateUpdate(
    private val grid: GridContainer,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        val draft = state.draft ?: return
        // Working on a parcel copy leaves the passed grid unchanged, and a null copy means nothing
        // is added.
        val newGrid = ParcelUtils.copyParcelableOrNull(grid) ?: return
        newGrid.startUs = 0
        // 3000 × 1000 = 3,000,000 microseconds, which is three seconds.
        newGrid.lengthUs = 3000L * 1000L
        draft.addGridContainer(newGrid, viewModel.context)

        viewModel.saveWithDefaults(pendingUiEffect = { EnterEditMode(newGrid.uuid) })
    }
}
