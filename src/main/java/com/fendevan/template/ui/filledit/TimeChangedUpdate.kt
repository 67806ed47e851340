/*
 * A reducer that sets the slice and subtitle selections, their current items and
 * lastTimeUsBySliceChanged together in one copy, so no reader sees a slice selection from one
 * update paired with a subtitle selection from another.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem

internal class TimeChangedUpdate(
    val currentSlicePositionSet: Set<Int>,
    val currentVideoSlice: VideoSlice?,
    val timeUs: Long,
    val currentSubtitlePositionSet: Set<Int>,
    val currentSubtitle: VideoTextureItem?
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    /**
     * A null currentVideoSlice or currentSubtitle clears the current item instead of keeping the
     * previous one.
     */
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(
            currentSlicePositionSet = currentSlicePositionSet,
            currentVideoSlice = currentVideoSlice,
            lastTimeUsBySliceChanged = timeUs,
            currentSubtitlePositionSet = currentSubtitlePositionSet,
            currentSubtitle = currentSubtitle
        )
    }
}
