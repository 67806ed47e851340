/*
 * A reducer that replaces the current UI effect with ExportCancelled and leaves every other state
 * field unchanged.
 */
package com.fendevan.template.ui.export

internal object PostUiEffectResetState : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            uiEffect = ExportCancelled
        )
    }
}
