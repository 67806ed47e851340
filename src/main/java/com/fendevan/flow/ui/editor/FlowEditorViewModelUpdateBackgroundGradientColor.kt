package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.videogenerator.constant.DalnoRelConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.draftDesignSize
import media.SizeSpec.ImageSize
import app.media2.SliceHelper
import app.media2.SvgFileWriter

internal class FlowEditorViewModelUpdateBackgroundGradientColor(
    private val backgroundColor: BackgroundGradientColor?,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        val draft = state.draft ?: return
        val dalnoRel = draft.getDalnoRelAt(0) ?: return
        // The SVG is written at the draft's design size, matching the ImageSize given to the
        // slice.
        val designSize = draftDesignSize(draft)
        val width = designSize.width
        val height = designSize.height
        val svgContent = SvgFileWriter.writeGradientSvg(
            backgroundColor,
            width,
            height,
        )
        val slice = SliceHelper.createSvgSlice(
            svgContent,
            ImageSize(width, height)
        ).apply {
            // The generated background slice gets price 0 and the NONE builtin subtype.
            price = 0.0
            builtingSubType = BuiltingSubType.NONE.value
        }
        // The new slice is fitted against the first slice and the draft's original ratio. No
        // explicit save happens in this class.
        viewModel.adjustSliceSizeFromModel(
            dalnoRel,
            slice,
            draft.originalRatio,
        )
    }
}
