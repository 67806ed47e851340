/*
 * Drives the preview screen the way a caller would. A bare host activity calls one of the static
 * openers, the intent that opener started is taken from the host's shadow and used to build the
 * preview under Robolectric, and the main looper is drained before anything is checked. The tests
 * then read the pager, the two media views and the close button by id.
 */
package com.fendevan.ai.ui.preview

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.common.TestApplication
import com.fendevan.ai.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Previewing generated results: one page per item, images in the photo view, videos in the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIImagePreviewActivityTest {

    /**
     * The openers need an Activity to start from, and a bare one serves because only the intent it
     * records is used.
     */
    private fun open(start: (Activity) -> Unit): AIImagePreviewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        // nextStartedActivity hands back the intent the opener started, so the preview gets the
        // same extras the opener put in.
        val activity = Robolectric.buildActivity(AIImagePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun imagesPageInThePhotoViewAtTheGivenIndexAndVideosPlayInThePlayer() {
        val images = open { AIImagePreviewActivity.openImages(it, arrayListOf("/nowhere/a.png", "/nowhere/b.png"), 1) }
        val pager = images.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(2, pager.adapter!!.itemCount)
        // Index 1 out of two paths selects the second page, so the pager opens there and not at
        // page 0.
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, images.findViewById<View>(R.id.photoView)!!.visibility)
        assertEquals(View.GONE, images.findViewById<View>(R.id.videoPlayer)!!.visibility)

        val videos = open { AIImagePreviewActivity.openVideos(it, arrayListOf("/nowhere/a.mp4"), 0) }
        assertEquals(View.GONE, videos.findViewById<View>(R.id.photoView)!!.visibility)
        assertEquals(View.VISIBLE, videos.findViewById<View>(R.id.videoPlayer)!!.visibility)

        videos.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(videos.isFinishing)
    }

    @Test
    fun anIndexPastTheEndClosesTheScreen() {
        // With one path the only valid index is 0. Asking for 1 is past the end, and the screen is
        // expected to be finishing right after setup.
        val activity = open { AIImagePreviewActivity.openImages(it, arrayListOf("/nowhere/a.png"), 1) }
        assertTrue(activity.isFinishing)
    }
}
