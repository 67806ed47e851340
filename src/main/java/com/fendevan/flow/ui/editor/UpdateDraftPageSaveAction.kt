/*
 * Callback that, when run, reduces view model state by copying the draft fields from a stored
 * result.
 */
package com.fendevan.flow.ui.editor

internal class UpdateDraftPageSaveAction(
    private val viewModel: FlowEditorViewModel,
    private val result: FlowEditorState
) : () -> Unit {
    override fun invoke() {
        viewModel.reduceStateFromModel(UpdateDraftPageSaveState(result))
    }
}
