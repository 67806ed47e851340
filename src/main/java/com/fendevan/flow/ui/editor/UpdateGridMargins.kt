package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout

internal suspend fun FlowEditorViewModel.updateGridMargins(
    state: FlowEditorState,
    type: GridMarginsMenuLayout.MarginsType,
    gridMarginInfo: GridMarginsMenuLayout.GridMarginInfo
) {
    // The component given to update must be a GridLayoutComponent, or the cast throws.
    updateComponent(
        update = {
            val value = updateGridMarginsUseCase(
                component = it as GridLayoutComponent,
                marginType = type,
                gridMarginInfo = gridMarginInfo,
                targetAspectRatio = (state.draft?.designCanvas?.pixelWidth ?: 1) / (state.draft?.designCanvas?.pixelHeight
                    ?: 1).toFloat()
            )
            value
        },
        saveEditData = true,
        false
    )
}
