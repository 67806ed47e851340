package com.fendevan.common.ui.editor.cover

import com.fendevan.editorwidget.TimeRange
import com.fendevan.editorwidget.timeline.TimelineView

class PlaybackTimeListener internal constructor(
    private val activity: CoverActivity
) : TimelineView.TimeChangeListenerAdapter() {

    /**
     * Each change in the visible range seeks the player to the new time.
     */
    override fun onVisibleRangeChanged(timeUs: Long, visibleTimeRange: TimeRange) {
        activity.coverBinding.editorVideoView.seekToAndRefresh(timeUs, false)
        // The adapter update is posted so it runs after this callback instead of inside it.
        activity.coverBinding.timeline.post {
            if (activity.timelineAdapter != null) {
                activity.timelineAdapter?.setVisibleRange(visibleTimeRange)
            }
        }
    }
}
