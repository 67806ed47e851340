/*
 * Does timeline arithmetic over slice lists: id allocation, a duration that skips gap slices, gap
 * removal, and the largest end time of track items.
 */
package com.fendevan.core.util

import com.fendevan.data.bean.EditorTrackItem
import com.fendevan.data.bean.VideoSlice

object VideoSliceUtils {
    
    fun getNextSliceId(videoSlices: List<VideoSlice>): Int {
        // Starting at 0 means an empty list gives 1, and ids 3 and 7 give 8.
        var maxSliceId = 0
        for (slice in videoSlices) {
            maxSliceId = maxOf(maxSliceId, slice.sliceId)
        }
        return maxSliceId + 1 // Return next available ID
    }
    
    fun getTimelineDurationUs(videoSlices: List<VideoSlice>): Long {
        // Ends up as the end of the latest non-gap slice, or 0 when there is none.
        var maxEndTimeUs = 0L
        for (slice in videoSlices) {
            if (!isGapSlice(slice)) { // Skip gap slices for duration calculation
                maxEndTimeUs = maxOf(maxEndTimeUs, slice.endTimeUs)
            }
        }
        return maxEndTimeUs
    }
    
    private fun isGapSlice(slice: VideoSlice): Boolean {
        return slice.type == 7
    }
    
    fun removeGapSlices(videoSlices: ArrayList<VideoSlice>) {
        // Changes the given list in place.
        videoSlices.removeIf { isGapSlice(it) }
    }
    
    fun getMaxEndTimeUs(items: List<EditorTrackItem>?): Long {
        if (items.isNullOrEmpty()) {
            return 0L
        }
        // Starts at 0, so a negative end time never wins.
        var maxEndTime = 0L
        for (item in items) {
            maxEndTime = maxOf(maxEndTime, item.endTimeUs)
        }
        return maxEndTime
    }
}
