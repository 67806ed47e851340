/*
 * Records the chosen cover frame time and its image path on the active slice, then saves.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.ui.cover.VideoSliceCoverResult
import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.updateFreezeTimeUs(
    state: FlowEditorState,
    result: VideoSliceCoverResult
) {
    val component = state.activatedEditComponent ?: return
    // Non-video components are ignored and nothing is saved.
    if (component is VideoSlice && component.isVideo()) {
        component.freezeTimeUs = result.currentTimeUs
        component.freezeTimeUsImagePath = result.currentTimeUsImagePath
        saveWithDefaults()
    }
}
