/*
 * Copies the frame time and its image path from a cover selection result onto the active
 * VideoSlice as its freeze frame, then saves with defaults. If nothing is selected, or the
 * component is not a video, it neither changes nor saves anything.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.ui.cover.VideoSliceCoverResult
import com.fendevan.data.bean.VideoSlice

internal class UpdateFreezeTimeUsAction(
    private val result: VideoSliceCoverResult,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val component = state.activatedEditComponent
        if (component != null) {
            // A VideoSlice whose isVideo() is false gets no freeze time and triggers no save.
            if (component is VideoSlice && component.isVideo()) {
                component.freezeTimeUs = result.currentTimeUs
                component.freezeTimeUsImagePath = result.currentTimeUsImagePath
                viewModel.saveWithDefaults()
            }
        }
    }
}
