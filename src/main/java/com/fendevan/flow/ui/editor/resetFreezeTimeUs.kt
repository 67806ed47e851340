/*
 * Clears the active video slice's freeze time to -1 and drops its image path, then saves; other
 * components cause no save.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal suspend fun resetFreezeTimeUs(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    val component = state.activatedEditComponent ?: return
    if (component is VideoSlice && component.isVideo) {
        component.apply {
            freezeTimeUs = -1
            freezeTimeUsImagePath = null
        }
        viewModel.saveWithDefaults()
    }
}
