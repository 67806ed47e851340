/*
 * A state reducer that sets the draft, slice list, current slice and time, and stamps
 * draftUpdateTime with the clock when it runs.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import kotlin.jvm.internal.Ref

internal class VideoSliceStateUpdate(
    private val videoSlices: Ref.ObjectRef<List<VideoSlice>>,
    private val draft: Draft,
    private val currentVideoSlice: VideoSlice,
    private val timeUs: Long
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        // The shared reference is read only when the reducer runs, so its latest list is used.
        return state.copy(
            draft = draft,
            editVideoSlices = videoSlices.element,
            draftUpdateTime = System.currentTimeMillis(),
            currentVideoSlice = currentVideoSlice,
            currentTimeUs = timeUs
        )
    }
}
