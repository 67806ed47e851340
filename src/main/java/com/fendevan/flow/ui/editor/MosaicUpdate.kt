/*
 * Assigns a new Mosaic to the active VideoSlice in place, then sends a MosaicTimeUpdate stamped
 * with the current time to the view model.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Mosaic
import com.fendevan.data.bean.VideoSlice

internal class MosaicUpdate(
    private val mosaic: Mosaic,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        val model = state.activatedEditComponent ?: return
        // Components that are not a VideoSlice get neither the mosaic nor a timestamp.
        when (model) {
            is VideoSlice -> {
                model.mosaic = mosaic
                val draftUpdateTime = System.currentTimeMillis()
                viewModel.reduceStateFromModel(MosaicTimeUpdate(draftUpdateTime))
            }
        }
    }
}
