/*
 * A predicate matching any slice whose sliceId equals that of the slice given at construction.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class VideoSliceIdMatch1(private val videoSlice: VideoSlice) : Function1<VideoSlice, Boolean> {

    override fun invoke(slice: VideoSlice): Boolean {
        return slice.sliceId == videoSlice.sliceId
    }
}
