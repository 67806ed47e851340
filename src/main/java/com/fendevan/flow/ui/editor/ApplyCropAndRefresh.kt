/*
 * Copies the rotation, mirror, flip and crop rectangle from the given slice onto the active video
 * slice, then saves with default options.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

suspend fun FlowEditorViewModel.applyCropAndRefresh(state: FlowEditorState, videoSlice: VideoSlice) {
    val component = state.activatedEditComponent ?: return
    // Components other than video slices are left as they are, and nothing is saved.
    if (component is VideoSlice) {
        component.rotation = videoSlice.rotation
        component.isMirror = videoSlice.isMirror
        component.isFlip = videoSlice.isFlip
        component.cropRectF = videoSlice.cropRectF
        saveWithDefaults()
    }
}
