package com.fendevan.editorwidget.trim

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoInfo
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.videoplayer.NoOpPlaybackListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Trimming one video slice: the 1 s preset keeps the first second and Done hands the slice back; a
 * selected slice plays, the play button pauses and restarts it, scrolling the frames pauses it until
 * the list settles, and the button shows the player's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class VideoTrimActivityTest {

    private fun trimScreen(): VideoTrimActivity {
        val slice = VideoSlice().apply {
            sliceId = 3
            type = VideoSlice.TYPE_NORMAL_VIDEO
            videoInfo = VideoInfo("/nowhere/clip.mp4", 4000, 320, 240).apply { frameRate = 30f }
            setRange(0, 4_000_000)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoTrimActivity.startSingle(host, slice, 1004, true)
        return Robolectric.buildActivity(VideoTrimActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun theOneSecondPresetTrimsTheSliceAndDoneReturnsIt() {
        val activity = trimScreen()
        // a single slice with a title: no slice navigation
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivNextSlice).visibility)
        // what the player's onPrepared does
        activity.selectSlice(0, false)
        assertTrue(activity.findViewById<View>(R.id.tvTrimOriginal).isSelected)

        activity.findViewById<View>(R.id.tvTrim1s).performClick()
        assertTrue(activity.findViewById<View>(R.id.tvTrim1s).isSelected)
        activity.findViewById<View>(R.id.ivTrimConfirm).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val returned = result.resultIntent.getParcelableArrayListExtra<VideoSlice>(VideoTrimActivity.EXTRA_VIDEO_SLICES)!!
        assertEquals(0L, returned[0].begin)
        assertEquals(1_000_000L, returned[0].end)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSelectedSlicePlaysThePlayButtonTogglesItAndScrollingTheFramesPausesItUntilTheListSettles() {
        val activity = trimScreen()
        activity.selectSlice(0, false)
        val player = activity.findViewById<EditorVideoView>(R.id.multipleVideoView)!!
        val play = activity.findViewById<ImageView>(R.id.ivTrimPlay)!!
        fun icon() = shadowOf(play.drawable).createdFromResId

        // a selected slice plays at once, looped
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying())
        assertEquals(R.drawable.ic_metronome_pause, icon())
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.isPlaying())
        assertEquals(R.drawable.ic_metronome_play, icon())
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying())
        assertEquals(R.drawable.ic_metronome_pause, icon())

        val events = ArrayList<String>()
        player.addVideoListener(object : NoOpPlaybackListener() {
            override fun onStart() { events += "start" }
            override fun onPause() { events += "pause" }
        })
        activity.findViewById<RecyclerView>(R.id.rvFrames)!!.smoothScrollBy(40, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // the scroll paused the preview; once the list settled, the moved range was saved and plays again
        assertEquals(listOf("pause", "start"), events)
        assertTrue(player.isPlaying())
    }
}
