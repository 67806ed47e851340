/*
 * Orders video slices by ascending startTimeUs, so slices with equal start times compare as equal.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

class StartTimeComparator<T> : Comparator<VideoSlice> {
    override fun compare(o1: VideoSlice, o2: VideoSlice) =
        compareValues(o1.startTimeUs, o2.startTimeUs)
}
