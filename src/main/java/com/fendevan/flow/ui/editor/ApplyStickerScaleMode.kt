/*
 * Toggles fit and fill scaling for the active component, then saves. A component whose parent is a
 * MelsaVexLayoutComponent switches the parent's componentScale between fitScale and fillScale and
 * recenters it. A VideoSlice alternates backgroundScaleMode between 1 (fill) and 0 (fit),
 * resetting translation and snapping rotation.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.core.util.AngleUtils
import app.media2.SliceHelper
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.applyStickerScaleMode(state: FlowEditorState) {
    val currentComponent = state.activatedEditComponent ?: return
    val parent = currentComponent.parent
    if (parent != null && parent is MelsaVexLayoutComponent) {
        val frameLayoutComponent = parent
        frameLayoutComponent.componentScale =
            if (frameLayoutComponent.isFitScale()) frameLayoutComponent.fillScale else frameLayoutComponent.fitScale
        // These top-left offsets center the component in normalized 0..1 space; for example, a
        // width of 0.6 gives dx 0.2.
        val dx = 0.5f - frameLayoutComponent.componentNormalizedWidth / 2.0f
        val dy = 0.5f - frameLayoutComponent.componentNormalizedHeight / 2.0f
        frameLayoutComponent.updateTopLeft(dx, dy)
    } else if (currentComponent is VideoSlice) {
        val videoSlice = currentComponent
        val snappedRotation = AngleUtils.snapRotation(videoSlice.rotation)
        if (videoSlice.backgroundScaleMode == 1) { // 1: fill mode => change to fit
            var sourceAspectRatio = SliceHelper.cropRatio(videoSlice)
            val renderAspectRatio = state.draft?.originalRatio ?: (16.0f / 9.0f)
            // Near 90 or 270 degrees the source's sides swap, so the ratio is inverted.
            if (Math.abs(snappedRotation % 180) > 1.0f) {
                sourceAspectRatio = 1 / sourceAspectRatio
            }

            // Dividing the smaller ratio by the larger gives a scale of at most 1; for example, a
            // source of 1.0 against a render of 16/9 gives 0.5625.
            val adjustedAspectRatio = if (sourceAspectRatio >= renderAspectRatio) {
                renderAspectRatio / sourceAspectRatio
            } else {
                sourceAspectRatio / renderAspectRatio
            }
            videoSlice.backgroundScale = adjustedAspectRatio + 0.002f
            videoSlice.translationX = 0f
            videoSlice.translationY = 0f
            videoSlice.renderRotation = snappedRotation
            videoSlice.backgroundScaleMode = 0
        } else { // switch to Fill mode
            videoSlice.backgroundScale = 1.0002f
            videoSlice.translationX = 0f
            videoSlice.translationY = 0f
            videoSlice.renderRotation = snappedRotation
            videoSlice.backgroundScaleMode = 1
        }
    }

    saveWithDefaults()
}
