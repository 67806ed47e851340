/*
 * A reducer for a slice tap that makes the tapped slice current, replaces the selection with a set
 * holding only its index, and records the tap time.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class OnItemClickUpdate(
    val videoSlice: VideoSlice,
    val timeUs: Long,
    val index: Int
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(
            currentVideoSlice = videoSlice,
            currentSlicePositionSet = mutableSetOf(index),
            lastTimeUsBySliceChanged = timeUs
        )
    }
}
