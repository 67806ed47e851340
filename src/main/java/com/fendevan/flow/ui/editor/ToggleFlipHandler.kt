/*
 * Clears or toggles the flip flag of the active video slice, optionally mirrors its placement,
 * then saves with defaults. A null or non-slice active component is ignored.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

internal class ToggleFlipHandler(
    private val needReset: Boolean,
    private val adjustPosition: Boolean,
    private val model: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        state.activatedEditComponent?.let {
            if (it is VideoSlice) {
                // needReset forces false; otherwise the flag toggles, so true becomes false and
                // false becomes true.
                it.isFlip = !needReset && !it.isFlip
                if (adjustPosition) {
                    // Mirror the component vertically: center, rotation and mask
                    val centerX = it.componentNormalizedCenterX
                    val centerY = it.componentNormalizedCenterY
                    val degree = it.componentRotateDegree
                    // For example, a center of (0.4, 0.3) becomes (0.4, 0.7), and a rotation of 30
                    // degrees becomes -30.
                    it.updateComponentNormalizedCenter(
                        centerX,
                        1f - centerY
                    )
                    it.componentRotateDegree = -degree
                    it.mask?.let { mask -> mask.isFlipVertical = !mask.isFlipVertical }
                }
                model.saveWithDefaults()
            }
        }
    }
}
