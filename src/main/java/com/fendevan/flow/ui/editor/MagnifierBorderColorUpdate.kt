/*
 * Recolors the active VideoSlice's magnifier border in place, then passes a
 * MagnifierBorderColorTimeUpdate with the current time to the view model.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal class MagnifierBorderColorUpdate(
    private val color: Int,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val model = state.activatedEditComponent ?: return
        when (model) {
            is VideoSlice -> {
                // With no magnifier or border, the color is skipped, yet the timestamp below is
                // still sent.
                val border = model.magnifier?.border
                border?.color = color
                val draftUpdateTime = System.currentTimeMillis()
                viewModel.reduceStateFromModel(MagnifierBorderColorTimeUpdate(draftUpdateTime))
            }
        }
    }
}
