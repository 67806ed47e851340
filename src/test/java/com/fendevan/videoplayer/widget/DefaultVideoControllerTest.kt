/*
 * Drives DefaultVideoController's play button and seek bar with a listener that turns each
 * callback into a string. Clicks flip the play icon and report play, then pause. A drag reports
 * its start at the current time, each user progress change as a seek, and its end at the bar's
 * progress. onStop returns the bar to 0, and the total time label rounds up.
 */
package com.fendevan.videoplayer.widget

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.fendevan.videoplayer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultVideoControllerTest {

    private val events = mutableListOf<String>()
    private val listener = object : SliceController.SliceListener {
        override fun onPlayClicked() { events += "play" }
        override fun onPauseClicked() { events += "pause" }
        override fun onSeekTo(timeMs: Long) { events += "seek $timeMs" }
        override fun onSeekStart(timeMs: Long) { events += "start $timeMs" }
        override fun onSeekEnd(timeMs: Long) { events += "end $timeMs" }
        override fun onSliceSelected(index: Int) { events += "slice $index" }
    }

    @Test
    fun playButtonTogglesAndUserDragsReachListeners() {
        val controller = DefaultVideoController(RuntimeEnvironment.getApplication())
        controller.addListener(listener)
        val play = controller.findViewById<ImageView>(R.id.multiple_video_play_imageView)
        val bar = controller.findViewById<SeekBar>(R.id.multiple_video_seekBar)

        play.performClick()
        // The shadow's createdFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.ic_video_pause, shadowOf(play.drawable).createdFromResId)
        play.performClick()
        assertEquals(R.drawable.ic_video_play, shadowOf(play.drawable).createdFromResId)

        controller.setCurrentTimeMs(30)          // the player moving the bar is not echoed back
        // The drag starts at 30, the position the player set, so the start reports 30.
        controller.onStartTrackingTouch(bar)
        // fromUser is true, so this change is reported as a seek to 42.
        controller.onProgressChanged(bar, 42, true)
        // Setting the bar to 42 gives onStopTrackingTouch the end position it reports.
        bar.progress = 42
        controller.onStopTrackingTouch(bar)
        assertEquals(listOf("play", "pause", "start 30", "seek 42", "end 42"), events)

        controller.onStop()
        assertEquals(0, bar.progress)
    }

    @Test
    fun aTotalJustUnderAWholeSecondShowsTheNextSecond() {
        val controller = DefaultVideoController(RuntimeEnvironment.getApplication())
        controller.setTotalTimeMs(4_998)
        // 4 998 ms is 4.998 s; shown with two decimals, the label reads 5.00 rather than 4.99.
        assertEquals("5.00", controller.findViewById<TextView>(R.id.total_textView).text.toString())
    }
}
