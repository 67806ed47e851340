/*
 * Mirrors the active video slice on its own or resets its mirroring, as an action run against the
 * editor state. It can also reflect the slice's position, rotation and mask across the canvas's
 * vertical center line. It then saves with defaults.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal class FlowEditorViewModelToggleMirror(
    private val needReset: Boolean,
    private val adjustPosition: Boolean,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        val activeEditComponent = state.activatedEditComponent
        if (activeEditComponent != null && activeEditComponent is VideoSlice) {
            // needReset forces the flag to false; otherwise the flag flips, so two calls restore
            // it.
            activeEditComponent.isMirror = if (!needReset) !activeEditComponent.isMirror else false
            if (adjustPosition) {
                // Mirror the component horizontally around the canvas center
                val normalizedCenterX = activeEditComponent.componentNormalizedCenterX
                val normalizedCenterY = activeEditComponent.componentNormalizedCenterY
                val angleDegree = activeEditComponent.componentRotateDegree
                // Reflection in normalized space: a center at x 0.3 moves to 0.7 and y is kept.
                activeEditComponent.updateComponentNormalizedCenter(
                    1 - normalizedCenterX,
                    normalizedCenterY
                )
                // Negating the angle keeps the tilt mirrored too: 30 degrees becomes -30.
                activeEditComponent.componentRotateDegree = -angleDegree
                val mask = activeEditComponent.mask
                if (mask != null) {
                    // The mask's flip is toggled, not set, even when needReset has just cleared
                    // the mirror flag.
                    mask.isFlipHorizontal = !mask.isFlipHorizontal
                }
            }
            viewModel.saveWithDefaults()
        }
    }

}
