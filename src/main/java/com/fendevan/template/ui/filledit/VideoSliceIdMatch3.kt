/*
 * Matches a slice by sliceId equality against the slice captured when the predicate was created.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal class VideoSliceIdMatch3(private val videoSlice: VideoSlice) : Function1<VideoSlice, Boolean> {

    override fun invoke(slice: VideoSlice): Boolean {
        return slice.sliceId == videoSlice.sliceId
    }
}
