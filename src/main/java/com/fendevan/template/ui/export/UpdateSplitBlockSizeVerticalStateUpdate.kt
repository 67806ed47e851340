/*
 * Reducer that sets only splitVerticallyBlockSize, copying the nested split config so every other
 * split and state field is kept.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockSizeVerticalStateUpdate(private val size: Int) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(splitConfig = setState.splitConfig.copy(splitVerticallyBlockSize = size))
    }
}
