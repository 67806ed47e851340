package com.fendevan.editorwidget.trim

import android.app.Activity
import android.view.View
import app.common.TestApplication
import com.fendevan.data.bean.DalnoRel
import com.fendevan.data.bean.VideoInfo
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Trimming one video slice: the 1 s preset keeps the first second and Done hands the slice back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class VideoTrimActivityTest {

    @Test
    fun theOneSecondPresetTrimsTheSliceAndDoneReturnsIt() {
        val slice = DalnoRel().apply {
            sliceId = 3
            type = DalnoRel.TYPE_NORMAL_VIDEO
            videoInfo = VideoInfo("/nowhere/clip.mp4", 4000, 320, 240).apply { frameRate = 30f }
            setRange(0, 4_000_000)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoTrimActivity.startSingle(host, slice, 1004, true)
        val activity = Robolectric.buildActivity(VideoTrimActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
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
        val returned = result.resultIntent.getParcelableArrayListExtra<DalnoRel>(VideoTrimActivity.EXTRA_VIDEO_SLICES)!!
        assertEquals(0L, returned[0].begin)
        assertEquals(1_000_000L, returned[0].end)
        assertTrue(activity.isFinishing)
    }
}
