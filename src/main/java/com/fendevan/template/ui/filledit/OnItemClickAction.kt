/*
 * Handles a tap on a video slice by looking up its position in editVideoSlices and, unless that is
 * already the current position, pushing an OnItemClickUpdate.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class OnItemClickAction(
    val videoSlice: VideoSlice,
    val viewModel: TemplateFillEditViewModel,
    val timeUs: Long
) : Function1<TemplateFillEditViewState, Unit> {
    override fun invoke(state: TemplateFillEditViewState) {
        val index = state.editVideoSlices.indexOf(videoSlice)
        // A slice missing from the list gives index -1, which is still sent on unless
        // currentSlicePosition is also -1.
        if (index == state.currentSlicePosition) {
            return
        }
        viewModel.updateState(
            OnItemClickUpdate(videoSlice, timeUs, index)
        )
    }
}
