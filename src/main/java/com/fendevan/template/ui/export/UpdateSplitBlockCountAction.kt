/*
 * Routes a new split block count to the horizontal or vertical reducer, chosen by setHorizontally,
 * and posts it through the view model; the other axis keeps its count.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockCountAction(
    private val setHorizontally: Boolean,
    private val viewModel: ImageTextTemplateExportViewModel,
    private val count: Int
) : Function1<ImageTextTemplateExportViewState, Unit> {
    override fun invoke(state: ImageTextTemplateExportViewState) {
        if (setHorizontally) {
            viewModel.postStateUpdate(UpdateSplitBlockCountHorizontalStateUpdate(count))
        } else {
            viewModel.postStateUpdate(UpdateSplitBlockCountVerticalStateUpdate(count))
        }
    }
}
