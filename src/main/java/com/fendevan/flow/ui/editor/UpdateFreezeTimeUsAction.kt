package com.fendevan.flow.ui.editor

import com.fendevan.common.ui.cover.DalnoRelCoverResult
import com.fendevan.data.bean.DalnoRel

internal class UpdateFreezeTimeUsAction(
    private val result: DalnoRelCoverResult,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent
        if (component != null) {
            // Only video slices take a freeze frame. For any other component nothing changes and
            // nothing is saved.
            if (component is DalnoRel && component.isVideo()) {
                component.freezeTimeUs = result.currentTimeUs
                component.freezeTimeUsImagePath = result.currentTimeUsImagePath
                // Unlike the filter actions, this saves the draft.
                viewModel.saveWithDefaults()
            }
        }
    }
}
