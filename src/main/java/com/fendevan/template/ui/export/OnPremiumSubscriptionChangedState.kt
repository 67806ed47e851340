package com.fendevan.template.ui.export

internal class OnPremiumSubscriptionChangedState(
    private val viewModel: ImageTextTemplateExportViewModel
) : Function1<ImageTextTemplateExportState, ImageTextTemplateExportState> {
    /**
     * Premium status is read when the reducer runs, not when it is created.
     */
    override fun invoke(setState: ImageTextTemplateExportState): ImageTextTemplateExportState {
        return setState.copy(
            canExportFull = ImageTextTemplateExportViewModel.getPremiumServiceStatic(viewModel).isPremium()
        )
    }
}
