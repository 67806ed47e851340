/*
 * Routes a chosen BlockSplitRule to the horizontal or vertical rule reducer according to
 * setHorizontally and posts it through the view model, so each axis keeps its own rule.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockRuleAction(
    private val setHorizontally: Boolean,
    private val viewModel: ImageTextTemplateExportViewModel,
    private val blockSplitRule: BlockSplitRule
) : Function1<ImageTextTemplateExportViewState, Unit> {
    override fun invoke(state: ImageTextTemplateExportViewState) {
        if (setHorizontally) {
            viewModel.postStateUpdate(UpdateSplitBlockRuleHorizontalStateUpdate(blockSplitRule))
        } else {
            viewModel.postStateUpdate(UpdateSplitBlockRuleVerticalStateUpdate(blockSplitRule))
        }
    }
}
