/*
 * Posts a snackbar effect through the view model that shows the flow_canvas_applied_to_all string.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.flow.R

class ShowCanvasResizeSnackbarAction(
    private val viewModel: FlowEditorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.postUiEffect(ShowEditorSnackbar(R.string.flow_canvas_applied_to_all))
    }
}
