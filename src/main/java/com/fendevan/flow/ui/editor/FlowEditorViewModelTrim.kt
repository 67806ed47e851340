package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

internal class FlowEditorViewModelTrim(
    private val dalnoRel: DalnoRel,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val activeEditComponent = state.activatedEditComponent
        if (activeEditComponent != null && activeEditComponent is DalnoRel) {
            // Only begin and end are copied from the given slice. Nothing is saved unless the
            // active component is a DalnoRel.
            activeEditComponent.setRange(dalnoRel.begin, dalnoRel.end)
            viewModel.saveWithDefaults()
        }
    }
}
