/*
 * Reducer that stores the rule as blockVerticallySplitRule in a copied split config, leaving the
 * horizontal rule, counts, sizes and other state fields untouched.
 */
package com.fendevan.template.ui.export

internal class UpdateSplitBlockRuleVerticalStateUpdate(private val blockSplitRule: BlockSplitRule) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            splitConfig = setState.splitConfig.copy(
                blockVerticallySplitRule = blockSplitRule
            )
        )
    }
}
