/*
 * Cancelling a group only posts the ShowHome effect; the draft is not changed.
 */
package com.fendevan.flow.ui.editor

internal fun cancelGroup(viewModel: FlowEditorViewModel) {
    viewModel.postUiEffect(ShowHome)
}
