/*
 * A predicate true for each slice sharing its sliceId with the slice it was built with.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class VideoSliceIdMatch2(private val videoSlice: VideoSlice) : Function1<VideoSlice, Boolean> {

    override fun invoke(slice: VideoSlice): Boolean {
        return slice.sliceId == videoSlice.sliceId
    }
}
