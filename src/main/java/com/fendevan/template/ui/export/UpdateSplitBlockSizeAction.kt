/*
 * Routes a new split block size to the horizontal or vertical size reducer by setHorizontally and
 * posts it through the view model; the other axis keeps its size.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockSizeAction(
    private val setHorizontally: Boolean,
    private val viewModel: ImageTextTemplateExportViewModel,
    private val size: Int
) : Function1<ImageTextTemplateExportViewState, Unit> {
    override fun invoke(state: ImageTextTemplateExportViewState) {
        if (setHorizontally) {
            viewModel.postStateUpdate(UpdateSplitBlockSizeHorizontalStateUpdate(size))
        } else {
            viewModel.postStateUpdate(UpdateSplitBlockSizeVerticalStateUpdate(size))
        }
    }
}
