/*
 * Reports the timeline duration as the latest end time among the draft's music items, in
 * microseconds.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.core.util.SliceTimeline
import com.fendevan.core.util.VideoSliceUtils
import com.fendevan.data.bean.Draft

class MusicDurationProvider(private val draft: Draft) : SliceTimeline.DurationProvider {
    /**
     * Recomputed on every call, so music added to or removed from the held draft later is
     * reflected.
     */
    override fun getDurationUs(): Long {
        return VideoSliceUtils.getMaxEndTimeUs(draft.musicItems)
    }
}
