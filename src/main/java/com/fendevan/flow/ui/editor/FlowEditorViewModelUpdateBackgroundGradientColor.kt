/*
 * Builds a gradient background from the given color. It renders the gradient as SVG at the canvas
 * size and wraps it in an image slice with price 0 and the NONE built-in subtype. It hands that
 * slice, the draft's first video slice and the draft's original ratio to adjustSliceSizeFromModel.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.canvasHeight
import com.fendevan.videogenerator.draft.canvasWidth
import app.media2.BitmapUtils
import app.media2.SliceHelper
import app.media2.writeGradientSvg

internal class FlowEditorViewModelUpdateBackgroundGradientColor(
    private val backgroundColor: BackgroundGradientColor?,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        val draft = state.draft ?: return
        val videoSlice = draft.getVideoSliceAt(0) ?: return
        val width = draft.canvasWidth()
        val height = draft.canvasHeight()
        // A null color, a missing draft or a missing first slice ends the action here, so the
        // current background is left as it is.
        val svgContent = backgroundColor?.writeGradientSvg(width, height) ?: return
        val slice = SliceHelper.createImageSlice(svgContent, BitmapUtils.ImageSize(width, height)).apply {
            price = 0.0
            builtingSubType = BuiltingSubType.NONE.value
        }
        viewModel.adjustSliceSizeFromModel(
            videoSlice,
            slice,
            draft.originalRatio,
        )
    }
}
