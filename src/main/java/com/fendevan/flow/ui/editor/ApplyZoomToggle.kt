/*
 * Casts the active component to VideoSlice and sets a scale computed by SliceHelper against the
 * draft's ratio, which is 16:9 without a draft. It clears translation and rotation, then saves.
 */
package com.fendevan.flow.ui.editor

import app.media2.SliceHelper
import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.applyZoomToggle(state: FlowEditorState) {
    val currentComponent = state.activatedEditComponent ?: return
    val videoSlice = currentComponent as VideoSlice
    val renderAspectRatio = state.draft?.originalRatio ?: (16f / 9)

    // toggle full fill/fit
    videoSlice.backgroundScale =
        SliceHelper.backgroundScaleFactor(videoSlice, renderAspectRatio)
    videoSlice.translationX = 0f
    videoSlice.translationY = 0f
    videoSlice.renderRotation = 0f

    saveWithDefaults()
}
