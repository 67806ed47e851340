/*
 * Copies the given slice's begin and end onto the active VideoSlice and saves; other or missing
 * components are ignored.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.applyTrim(state: FlowEditorState, videoSlice: VideoSlice) {
    val currentComponent = state.activatedEditComponent ?: return
    if (currentComponent is VideoSlice) {
        currentComponent.setRange(videoSlice.begin, videoSlice.end)
        saveWithDefaults()
    }
}
