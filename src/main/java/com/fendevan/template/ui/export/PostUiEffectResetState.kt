package com.fendevan.template.ui.export

/**
 * "Reset" sets uiEffect to ExportCancelled; copy leaves every other field unchanged.
 */
internal object PostUiEffectResetState : Function1<ImageTextTemplateExportState, ImageTextTemplateExportState> {
    override fun invoke(setState: ImageTextTemplateExportState): ImageTextTemplateExportState {
        return setState.copy(
            uiEffect = ExportCancelled
        )
    }
}
