/*
 * Sets the background of the draft's first video slice in place, then bumps draftUpdateTime so a
 * new state is published. Saving happens only when asked.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BackgroundInfo

internal class FlowEditorViewModelUpdateBackground(
    private val backgroundInfo: BackgroundInfo?,
    private val viewModel: FlowEditorViewModel,
    private val save: Boolean,
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        // With no draft or no first slice it returns before any timestamp change or save.
        val draft = state.draft ?: return
        val videoSlice = draft.getVideoSliceAt(0) ?: return
        videoSlice.background = backgroundInfo
        val updateTime = System.currentTimeMillis()
        viewModel.reduceStateFromModel {
            it.copy(
                draftUpdateTime = updateTime,
            )
        }
        if (save) {
            viewModel.saveWithDefaults()
        }
    }
}
