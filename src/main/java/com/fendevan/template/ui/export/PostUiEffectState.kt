/*
 * A reducer that stores the ExportState given at construction as the current UI effect, applying
 * the same instance on each call.
 */
package com.fendevan.template.ui.export

internal class PostUiEffectState(
    private val effect: ExportState
) : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            uiEffect = effect
        )
    }
}
