/*
 * Resizes the activated component to a requested pixel size by turning that size into scale ratios
 * against its current pixel size, with the center pinned.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponentPinPosition

suspend fun FlowEditorViewModel.resizeActivatedComponent(
    state: FlowEditorState,
    isLockRatio: Boolean,
    width: Float,
    height: Float,
) {
    applyToActivatedComponent { activeComponent ->
        val designCanvas = state.draft?.designCanvas ?: return@applyToActivatedComponent
        if (!isLockRatio) {
            // For example, a normalized width of 0.5 on a 1000-pixel canvas is 500 pixels, so a
            // requested 750 gives a ratio of 1.5.
            val widthRatio =
                width / (activeComponent.componentNormalizedWidth * designCanvas.pixelWidth)
            val heightRatio =
                height / (activeComponent.componentNormalizedHeight * designCanvas.pixelHeight)
            activeComponent.handleComponentResize(
                widthRatio,
                heightRatio,
                EditorComponentPinPosition.CENTER
            )
        } else {
            val widthRatio =
                width / (activeComponent.componentNormalizedWidth * designCanvas.pixelWidth)
            // With the ratio locked, only the width ratio is applied and the requested height is
            // ignored.
            activeComponent.handleComponentResize(widthRatio, EditorComponentPinPosition.CENTER)
        }
    }
}
