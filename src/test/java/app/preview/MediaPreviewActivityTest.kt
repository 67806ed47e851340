/*
 * Starts MediaPreviewActivity on a fake media store holding three items, passing the all-media
 * album and the tapped item as extras. One test waits for the pager to hold all three pages and
 * then checks the starting page. The other turns autoPlay off and checks that the activity closes
 * during setup with a cancelled result.
 */
package app.preview

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import app.mediagroup.SelectionConfig
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.internal.entity.Album
import mediaselector.config.MediaSelectionConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The preview pages through the album it is given and opens on the item that was tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MediaPreviewActivityTest {
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        // The fake store is installed before any activity is built, so the preview reads its
        // items.
        store = FakeMediaStore.install()
        // Both selection configs are created fresh before each test, because the second test
        // changes the shared SelectionConfig instance.
        MediaSelectionConfig.createWithDefaults()
        SelectionConfig.createDefault()
    }

    private fun intent(itemId: Long) = Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity::class.java)
        .putExtra("extra_album", Album(Album.ALBUM_ID_ALL, Uri.EMPTY, "All", 3))
        .putExtra("extra_item", store.item(itemId))

    @Test
    fun opensOnTheTappedItem() {
        val activity = Robolectric.buildActivity(MediaPreviewActivity::class.java, intent(1)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Pages arrive after setup, so the test idles until the adapter reports all three before
        // it reads the position.
        FakeMediaStore.idleUntil { pager.adapter!!.count == 3 }
        // Newest first: 3, 2, 1.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun closesCancelledWhenPreviewIsOff() {
        SelectionConfig.getInstance().autoPlay = false
        val controller = Robolectric.buildActivity(MediaPreviewActivity::class.java, intent(2)).setup()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
    }
}
