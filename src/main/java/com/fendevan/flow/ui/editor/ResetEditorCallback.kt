/*
 * Posts the ResetEditor UI effect each time it is invoked.
 */
package com.fendevan.flow.ui.editor

class ResetEditorCallback(
    private val viewModel: FlowEditorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.postUiEffect(ResetEditor)
    }
}
