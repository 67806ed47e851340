/*
 * Reducer that replaces splitConfig.splitType with the given SplitType; axis counts, sizes, rules
 * and the rest of state are kept.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitTypeStateUpdate(private val splitType: SplitType) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(splitConfig = setState.splitConfig.copy(splitType = splitType))
    }
}
