/*
 * Posts a GotoMaterialHome effect through the view model, limiting selection to one item.
 */
package com.fendevan.flow.ui.editor

class AddMaterialAction(
    private val viewModel: FlowEditorViewModel,
) {

    suspend operator fun invoke() {
        viewModel.postUiEffect(GotoMaterialHome(false, 506, maxSelectCount = 1))
    }
}
