/*
 * Starts the material preview with three items from a fake media store, passing the second as the
 * tapped one. It then checks that the pager holds all three, opens on the tapped one, and that the
 * toolbar frame has top padding.
 */
package com.fendevan.flowmaterial.ui.manage.preview

import android.content.Intent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.common.TestApplication
import app.mediagroup.SelectionConfig
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.R
import mediaselector.config.MediaSelectionConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The material preview pages through the materials it is given and opens on the tapped one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialPreviewActivityTest {
    @Test
    fun pagesThroughTheMaterialsFromTheTappedOne() {
        // install returns the fake store; its items are used both in the list and as the tapped
        // item.
        val store = FakeMediaStore.install()
        // Both selection configs are created with their defaults before the activity starts.
        MediaSelectionConfig.createWithDefaults()
        SelectionConfig.createDefault()
        // Three items, in the order 1, 2, 3.
        val materials = arrayListOf(store.item(1), store.item(2), store.item(3))
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialPreviewActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_MATERIALS", materials)
            .putExtra("extra_item", store.item(2))
        // setup runs the activity to resumed, so the pager and its adapter exist.
        val activity = Robolectric.buildActivity(MaterialPreviewActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // One page per material in the extra.
        assertEquals(3, pager.adapter!!.count)
        // Item 2 sits at index 1 of the list, so the pager opens there.
        assertEquals(1, pager.currentItem)
        // The toolbar frame must get a top padding above zero.
        assertTrue(activity.findViewById<FrameLayout>(R.id.flToolbar).paddingTop > 0)
    }
}
