/*
 * Mirrors the activated VideoSlice horizontally, or forces it unmirrored on reset, and can
 * reposition it before saving.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

suspend fun FlowEditorViewModel.toggleMirror(
    state: FlowEditorState,
    needReset: Boolean,
    adjustPosition: Boolean
) {
    val editComponent = state.activatedEditComponent ?: return
    if (editComponent is VideoSlice) {
        editComponent.isMirror = if (needReset) false else !editComponent.isMirror
        if (adjustPosition) {
            val oldX = editComponent.componentNormalizedCenterX
            val oldY = editComponent.componentNormalizedCenterY
            val oldDegree = editComponent.componentRotateDegree
            // Reflects the center across the vertical midline, so x 0.2 becomes 0.8, and negates
            // the rotation so the tilt mirrors too.
            editComponent.updateComponentNormalizedCenter(
                1 - oldX,
                oldY
            )
            editComponent.componentRotateDegree =
                -oldDegree
            editComponent.mask?.let {
                it.isFlipHorizontal = !it.isFlipHorizontal
            }
        }
        // Nothing is saved when the component is missing or is not a VideoSlice.
        saveWithDefaults()
    }
}
