/*
 * Flips the activated VideoSlice vertically, or forces it unflipped on reset, and can move it to
 * match before saving.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

suspend fun FlowEditorViewModel.toggleFlip(
    state: FlowEditorState,
    needReset: Boolean,
    adjustPosition: Boolean,
) {
    val editComponent = state.activatedEditComponent ?: return
    if (editComponent is VideoSlice) {
        editComponent.isFlip = if (needReset) false else !editComponent.isFlip
        if (adjustPosition) {
            val oldX = editComponent.componentNormalizedCenterX
            val oldY = editComponent.componentNormalizedCenterY
            val oldDegree = editComponent.componentRotateDegree

            // Reflects the center across the horizontal midline, so y 0.3 becomes 0.7, and negates
            // the rotation, so 30 becomes -30.
            editComponent.updateComponentNormalizedCenter(
                oldX,
                1 - oldY
            )
            editComponent.componentRotateDegree =
                -oldDegree
            // The mask's vertical flag toggles along with it.
            editComponent.mask?.let {
                it.isFlipVertical = !it.isFlipVertical
            }
        }
        saveWithDefaults()
    }
}
