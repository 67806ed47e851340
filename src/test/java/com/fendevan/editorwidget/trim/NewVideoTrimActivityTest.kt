/*
 * Starts NewVideoTrimActivity directly with intent extras and reads the slice list it returns
 * under extra_target_video_slices. Every case uses a 4 s clip whose range is 0 to 4,000,000 µs;
 * the start and duration extras are in milliseconds while returned ranges are in microseconds, so
 * a 500 ms start with 2000 ms duration comes back as 500,000 to 2,500,000 µs. The cases cover the
 * 1 s preset, a fixed window from the caller, and the 0.3 s preset on a reversed half-speed clip.
 */
package com.fendevan.editorwidget.trim

import android.app.Activity
import android.content.Intent
import android.view.View
import app.common.TestApplication
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoInfo
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The second trim screen, started with the extras it reads: a preset trims the slice and Done hands
 * the edited slices back; a fixed window from the caller is applied to the slice and locks trimming.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NewVideoTrimActivityTest {

    /**
     * The range is in microseconds: 0 to 4,000,000 µs spans the whole 4000 ms the video info
     * gives.
     */
    private fun clip() = VideoSlice().apply {
        sliceId = 5
        type = VideoSlice.TYPE_NORMAL_VIDEO
        videoInfo = VideoInfo("/nowhere/clip.mp4", 4000, 320, 240).apply { frameRate = 30f }
        setRange(0, 4_000_000)
    }

    /**
     * The extras lambda fills the intent, and setup() takes the activity through create, start and
     * resume before the test touches its views.
     */
    private fun start(extras: Intent.() -> Unit): NewVideoTrimActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewVideoTrimActivity::class.java).apply(extras)
        return Robolectric.buildActivity(NewVideoTrimActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPresetTrimsTheSliceAndDoneReturnsTheEditedSlices() {
        // The list extra under the plural key; the fixed-window case passes one slice under the
        // singular key instead.
        val activity = start { putParcelableArrayListExtra("extra_video_slices", arrayListOf(clip())) }
        activity.findViewById<View>(R.id.tvTrim1s).performClick()
        assertTrue(activity.findViewById<View>(R.id.tvTrim1s).isSelected)
        activity.findViewById<View>(R.id.ivDone).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val returned = result.resultIntent.getParcelableArrayListExtra<VideoSlice>("extra_target_video_slices")!!
        assertEquals(0L, returned[0].begin)
        // The 1 s preset keeps begin at 0 and moves the end to 1,000,000 µs.
        assertEquals(1_000_000L, returned[0].end)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFixedWindowIsAppliedToTheSliceAndLocksTrimming() {
        val activity = start {
            putExtra("extra_video_slice", clip())
            putExtra("extra_video_slice_start", 500L)
            putExtra("extra_video_slice_duration", 2000L)
        }
        // A fixed window hides the presets (INVISIBLE, so they keep their space) and disables the
        // duration field.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.llPresetDurations).visibility)
        assertFalse(activity.findViewById<View>(R.id.etDuration).isEnabled)
        activity.findViewById<View>(R.id.ivDone).performClick()

        val returned = shadowOf(activity).resultIntent.getParcelableArrayListExtra<VideoSlice>("extra_target_video_slices")!!
        // 500 ms start becomes begin 500,000 µs, and begin plus 2000 ms gives end 2,500,000 µs.
        assertEquals(500_000L, returned[0].begin)
        assertEquals(2_500_000L, returned[0].end)
    }

    @Test
    fun aReversedHalfSpeedClipTrimmedToThePointThreePresetKeepsTheReverseMinimum() {
        val reversed = clip().apply {
            speed = 0.5f
            isReverse = true
            // The range is set again after speed and reverse so the slice starts from the full 0
            // to 4,000,000 µs span.
            setRange(0, 4_000_000)
        }
        val activity = start { putParcelableArrayListExtra("extra_video_slices", arrayListOf(reversed)) }
        // 0.3 s at 0.5x is only 150_000 µs, under the 500_000 µs a reversed slice needs.
        activity.findViewById<View>(R.id.tvTrim03s).performClick()
        activity.findViewById<View>(R.id.ivDone).performClick()

        val returned = shadowOf(activity).resultIntent.getParcelableArrayListExtra<VideoSlice>("extra_target_video_slices")!!
        // Begin stays at 0, so the reverse minimum is met by moving the end.
        assertEquals(0L, returned[0].begin)
        assertEquals(500_000L, returned[0].end)
    }
}
