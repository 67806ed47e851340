/*
 * Toggles image split: useSplit becomes the opposite of the captured state's value, while
 * scrollerToDown flips against the current state, so applying it twice keeps useSplit but restores
 * scrollerToDown.
 */
package com.fendevan.template.ui.export

internal class UpdateUseImageSplitStateUpdate(private val state: ImageTextTemplateExportViewState) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            splitConfig = setState.splitConfig.copy(useSplit = !state.splitConfig.useSplit),
            scrollerToDown = !setState.scrollerToDown
        )
    }
}
