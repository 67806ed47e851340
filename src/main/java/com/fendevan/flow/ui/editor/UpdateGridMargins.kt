/*
 * Applies a margin change to the active grid layout and saves it.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout

internal suspend fun FlowEditorViewModel.updateGridMargins(
    state: FlowEditorState,
    type: GridMarginsMenuLayout.MarginsType,
    gridMarginInfo: GridMarginsMenuLayout.GridMarginInfo
) {
    // Passes the design canvas width over height, each defaulting to 1 when missing (1080 by 1920
    // gives 0.5625); the cast expects a GridLayoutComponent.
    updateComponent(
        update = {
            val value = colorUseCase.applyGridMargins(
                it as GridLayoutComponent,
                type,
                gridMarginInfo,
                (state.draft?.designCanvas?.pixelWidth ?: 1f) / (state.draft?.designCanvas?.pixelHeight ?: 1f)
            )
            value
        },
        save = true,
        findParent = false
    )
}
