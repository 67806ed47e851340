/*
 * Applies stroke info to the currently activated component and bumps the draft update time. When
 * that component is not a VideoSlice, nothing changes and no state is reduced.
 */
package com.fendevan.flow.ui.editor

import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.data.bean.VideoSlice

class FrameStrokeUpdateAction(
    private val strokeInfo: StrokeInfo,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent

        if (component is VideoSlice) {
            component.frameStrokeInfo = strokeInfo
            val currentTimeMillis = System.currentTimeMillis()
            viewModel.reduceStateFromModel(
                FrameStrokeUpdateReducer(
                    draftUpdateTime = currentTimeMillis
                )
            )
        }
    }
}
