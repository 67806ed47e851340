/*
 * Posts the preview effect to the view model when invoked.
 */
package com.fendevan.flow.ui.editor

class OnGroupCancelClickedLambda(
    private val viewModel: FlowEditorViewModel,
) {
    suspend fun invoke() {
        viewModel.postUiEffect(PreviewEffect)
    }
}
