/*
 * Reducer that stores the rule as blockHorizontallySplitRule in a copied split config, leaving the
 * vertical rule, counts, sizes and other state fields untouched.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockRuleHorizontalStateUpdate(private val blockSplitRule: BlockSplitRule) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            splitConfig = setState.splitConfig.copy(
                blockHorizontallySplitRule = blockSplitRule
            )
        )
    }
}
