/*
 * A reducer for a subtitle tap that sets the last time to the subtitle's start, selects only its
 * index, and makes the matching edit subtitle current.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

internal class SubtitleClickUpdate(
    val subtitle: BaseVideoTextureVideoDrawable,
    val currentState: TemplateFillEditViewState,
    val index: Int
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    /**
     * The subtitle is read from currentState, the snapshot given at construction, not from the
     * state being reduced; an index outside editSubtitles throws.
     */
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(
            lastTimeUsBySliceChanged = subtitle.startTimeUs,
            currentSubtitlePositionSet = mutableSetOf(index),
            currentSubtitle = (currentState.editSubtitles[index] as VideoTextureItem)
        )
    }
}
