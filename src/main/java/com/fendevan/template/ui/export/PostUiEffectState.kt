package com.fendevan.template.ui.export

/**
 * Replaces the current uiEffect; only the most recent effect remains in state.
 */
internal class PostUiEffectState(
    private val effect: ExportState
) : Function1<ImageTextTemplateExportState, ImageTextTemplateExportState> {
    override fun invoke(setState: ImageTextTemplateExportState): ImageTextTemplateExportState {
        return setState.copy(
            uiEffect = effect
        )
    }
}
