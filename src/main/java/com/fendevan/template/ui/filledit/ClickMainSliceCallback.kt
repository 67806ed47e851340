/*
 * Seeks the activity to the main-track slice bound at construction, passing the playback time read
 * from the view state when invoked.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class ClickMainSliceCallback(
    private val activity: AbstractTemplateFillEditActivity,
    private val videoSlice: VideoSlice
) : (TemplateFillEditViewState) -> Unit {
    override fun invoke(state: TemplateFillEditViewState) {
        activity.seekToSlice(videoSlice, state.currentTimeUs)
    }
}
