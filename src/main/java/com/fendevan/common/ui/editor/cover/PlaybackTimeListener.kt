/*
 * Relays timeline scrolling to the cover screen: each reported time seeks the video view. On the
 * timeline's next UI pass, the visible range becomes the adapter's selected range, but only once
 * the adapter exists.
 */
package com.fendevan.common.ui.editor.cover

import com.fendevan.editorwidget.TimeRange
import com.fendevan.editorwidget.timeline.TimelineView

class PlaybackTimeListener internal constructor(
    private val activity: CoverActivity
) : TimelineView.TimelineListenerAdapter() {

    override fun onTimeChanged(timeUs: Long, visibleTimeRange: TimeRange?) {
        activity.coverBinding.editorVideoView.seekTo(timeUs, false)
        activity.coverBinding.timelineView.post {
            if (activity.timelineAdapter != null) {
                activity.timelineAdapter?.setSelectedRange(visibleTimeRange)
            }
        }
    }
}
