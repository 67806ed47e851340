/*
 * Reducer that sets only splitHorizontallyBlockCount, copying the nested split config so its other
 * fields and the rest of state stay unchanged.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockCountHorizontalStateUpdate(private val count: Int) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(splitConfig = setState.splitConfig.copy(splitHorizontallyBlockCount = count))
    }
}
