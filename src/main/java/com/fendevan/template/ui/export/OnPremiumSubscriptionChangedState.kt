/*
 * A reducer that reads isUserPremium again from the view model's premium service each time it is
 * applied, so the value matches the moment of the update.
 */
package com.fendevan.template.ui.export

internal class OnPremiumSubscriptionChangedState(
    private val viewModel: ImageTextTemplateExportViewModel
) : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            isUserPremium = viewModel.premiumService.isPremium()
        )
    }
}
