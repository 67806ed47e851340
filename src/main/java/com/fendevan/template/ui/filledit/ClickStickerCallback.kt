/*
 * Seeks to the slice given at construction using the state's current time, the same call the
 * main-slice click makes.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class ClickStickerCallback(
    private val activity: AbstractTemplateFillEditActivity,
    private val slice: VideoSlice
) : (TemplateFillEditViewState) -> Unit {
    override fun invoke(state: TemplateFillEditViewState) {
        activity.seekToSlice(slice, state.currentTimeUs)
    }
}
