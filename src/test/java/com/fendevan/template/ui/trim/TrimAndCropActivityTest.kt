/*
 * Drives the trim-and-crop screen end to end under Robolectric. A bare host activity calls
 * TrimAndCropActivity.start, and the intent that call fires is taken from the host's shadow and
 * used to build the screen. The test then clicks next and confirm, and reads the result the screen
 * set before finishing. Both slots are image slices backed by real PNG files in the rule's
 * temporary folder.
 */
package com.fendevan.template.ui.trim

import android.app.Activity
import android.graphics.Bitmap
import android.widget.TextView
import app.common.TestApplication
import app.media2.VideoInfoUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A template's media slots: the screen pages through the slices and Done hands all of them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TrimAndCropActivityTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /** An image slot (a video slot's frames come from the editor's decoder, which needs the app's editor runtime). */
    private fun image(id: Int) = VideoSlice().apply {
        sliceId = id
        type = VideoSlice.TYPE_IMAGE
        videoInfo = VideoInfoUtils.createDefaultVideoInfo()
        // Each slot gets its own PNG, named after its id, inside the rule's folder, which is
        // removed after the test. The 32 x 24 bitmap is written blank as a lossless PNG.
        imagePath = tmp.newFile("$id.png").apply {
            outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        setRange(0, 3_000_000)
    }

    @Test
    fun theSlicesArePagedAndDoneReturnsThemAll() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TrimAndCropActivity.start(host, arrayListOf(image(1), image(2)), arrayListOf(1f, 0.5f), 0, 7)
        // start only fires an intent from the host. nextStartedActivity takes that intent, so the
        // screen is built with exactly the extras start put in it.
        val activity = Robolectric.buildActivity(TrimAndCropActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val index = activity.findViewById<TextView>(R.id.tvSliceIndex)
        assertEquals("1 / 2", index.text.toString())
        // On the first of two slots the previous button is disabled, and the label counts from 1,
        // not 0.
        assertFalse(activity.findViewById<android.view.View>(R.id.ivPreSlice).isEnabled)
        // an image slot has nothing to play
        assertEquals(android.view.View.INVISIBLE, activity.findViewById<android.view.View>(R.id.ivTrimPlay).visibility)

        // One click on next reaches the last slot: the label reads 2 / 2, previous turns on and
        // next turns off.
        activity.findViewById<android.view.View>(R.id.ivNextSlice).performClick()
        assertEquals("2 / 2", index.text.toString())
        assertTrue(activity.findViewById<android.view.View>(R.id.ivPreSlice).isEnabled)
        assertFalse(activity.findViewById<android.view.View>(R.id.ivNextSlice).isEnabled)

        // Confirm sets RESULT_OK with the slices under extra_video_slices and finishes. The shadow
        // holds that result because no real caller receives it.
        activity.findViewById<android.view.View>(R.id.ivTrimConfirm).performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val returned = result.resultIntent.getParcelableArrayListExtra<VideoSlice>("extra_video_slices")!!
        // The ids come back in the order the slices were passed: 1, then 2.
        assertEquals(listOf(1, 2), returned.map { it.sliceId })
        assertTrue(activity.isFinishing)
    }
}
