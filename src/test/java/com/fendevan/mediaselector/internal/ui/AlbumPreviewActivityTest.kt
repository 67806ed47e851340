/*
 * Opens the album preview on the second of three seeded media with adding allowed, and waits until
 * the pager holds all three pages. It then taps Add and checks the result: RESULT_OK, the apply
 * flag, and a bundle holding that single item plus one video slice for its file.
 */
package com.fendevan.mediaselector.internal.ui

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import app.mediagroup.SelectionConfig
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.internal.entity.Item
import mediaselector.config.MediaSelectionConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** "Add" on the album preview picks the page on screen and hands the selection back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AlbumPreviewActivityTest {
    @Test
    fun addPicksThePageOnScreen() {
        val store = FakeMediaStore.install()
        // Both config singletons are reset to defaults before the activity reads them.
        MediaSelectionConfig.createWithDefaults()
        SelectionConfig.createDefault()
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumPreviewActivity::class.java)
            .putExtra("extra_album", Album(Album.ALBUM_ID_ALL, Uri.EMPTY, "All", 3))
            .putExtra("extra_item", store.item(2))
            .putExtra("extra_can_add_item", true)
        val activity = Robolectric.buildActivity(AlbumPreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // The pages come from a loader on another thread, hence the wait.
        FakeMediaStore.idleUntil { pager.adapter!!.count == 3 }

        // Add picks the page on screen, which is item 2.
        activity.findViewById<android.view.View>(R.id.tvAdd).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra("extra_result_apply", false))
        val bundle = result.resultIntent.getBundleExtra("extra_result_bundle")!!
        assertEquals(listOf(store.item(2)), bundle.getParcelableArrayList<Item>("state_selection"))
        val slice = bundle.getParcelableArrayList<VideoSlice>("state_selection_video_slice")!!.single()
        // imagePath is the row's _data column, the default path for id 2 in Camera.
        assertEquals("/sdcard/DCIM/Camera/m2", slice.imagePath)
    }
}
