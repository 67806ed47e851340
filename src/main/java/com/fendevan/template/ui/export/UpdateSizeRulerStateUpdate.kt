/*
 * Reducer storing a new brief and size ruler, with export width and height derived from the view
 * model's canvas size.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.DraftBrief

internal class UpdateSizeRulerStateUpdate(
    private val draftBrief: DraftBrief,
    private val realSizeRuler: Int,
    private val viewModel: ImageTextTemplateExportViewModel
) : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            draftBrief = draftBrief,
            sizeRuler = realSizeRuler,
            width = viewModel.canvasWidth * realSizeRuler / 2,
            height = viewModel.canvasHeight * realSizeRuler / 2
        )
    }
}
