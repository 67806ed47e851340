/*
 * Update callback that applies grid margins of the chosen type and info to a grid layout component
 * through the view model's colorUseCase, passing the draft canvas aspect ratio.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout

internal class UpdateGridMarginsAction(
    private val state: FlowEditorState,
    private val viewModel: FlowEditorViewModel,
    private val type: GridMarginsMenuLayout.MarginsType,
    private val gridMarginInfo: GridMarginsMenuLayout.GridMarginInfo
) : (EditorComponent) -> Unit {
    override fun invoke(it: EditorComponent) {
        // The cast throws ClassCastException when the component passed in is not a
        // GridLayoutComponent.
        val component = (it as GridLayoutComponent)
        // A missing draft or canvas makes each side default to 1, so the ratio is width over
        // height: 1080 by 1920 gives 0.5625, and both missing gives 1.
        val draftWidth = state.draft?.designCanvas?.pixelWidth ?: 1
        val draftHeight = state.draft?.designCanvas?.pixelHeight ?: 1
        viewModel.colorUseCase.applyGridMargins(
            component,
            type,
            gridMarginInfo,
            draftWidth.toFloat() / draftHeight.toFloat()
        )
    }
}
