package com.fendevan.template.ui.selectmedia.matisse.preview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.common.TestApplication
import app.mediagroup.SelectionConfig
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import collection.AlbumQuery
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.internal.entity.Album
import mediaselector.config.MediaSelectionConfig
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
import org.robolectric.shadows.ShadowDialog

/**
 * A template's media preview: slots of one colour take the same media, so a pick into a colour group
 * that already holds other media asks first, and Replace fills the whole group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateMediaPreviewActivityTest {

    @Test
    fun aPickIntoAFilledColourGroupAsksAndReplaceFillsTheGroup() {
        val store = FakeMediaStore.install()
        MediaSelectionConfig.createWithDefaults()
        SelectionConfig.createDefault()
        // the template picker numbers its checks (countable)
        SelectionConfig.getInstance().previewEnabled = true
        SelectionConfig.getInstance().singleSelectionMode = true
        val filled = store.item(3).path
        val picked = store.item(1)
        // slots 0 and 1 share a colour, slot 0 already holds the video (slot keys arrive one-based)
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateMediaPreviewActivity::class.java)
            .putExtra("extra_album", Album(Album.ALBUM_ID_ALL, Uri.EMPTY, "All", 3))
            .putExtra("extra_item", picked)
            .putExtra(Mavericks.KEY_ARG, Argument(1, mapOf(0 to 7, 1 to 7, 2 to 9), mapOf(1 to filled)))
        val activity = Robolectric.buildActivity(TemplateMediaPreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        FakeMediaStore.idleUntil { pager.adapter!!.count == 3 && activity.indexMap[0] == filled }
        assertEquals(2, activity.nextCheckNum)

        activity.findViewById<View>(R.id.check_view).performClick()
        FakeMediaStore.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBtnOk).performClick()
        // both slots of the colour now hold the pick; the next empty slot is the third
        FakeMediaStore.idleUntil { activity.nextCheckNum == 3 }

        // back hands the slots to the picker without applying them
        activity.onBackPressed()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val selected = result.resultIntent.getParcelableExtra<SelectedResult>("result_index_map")!!
        assertEquals(mapOf(0 to picked.path, 1 to picked.path), selected.indexMap.mapValues { it.value.path })
        assertFalse(result.resultIntent.getBooleanExtra("extra_result_apply", true))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPickIntoAnEmptyColourGroupFillsItWithATipAndAGifFillsOnlyItsSlot() {
        val store = FakeMediaStore.install()
        store.add(4, "Camera", "image/gif", 400)
        MediaSelectionConfig.createWithDefaults()
        SelectionConfig.createDefault()
        val viewModel = TemplateMediaPreviewViewModel(TemplateMediaPreviewState(Argument(0, mapOf(0 to 7, 1 to 7, 2 to 9, 3 to 9), emptyMap())))
        viewModel.init(AlbumQuery(RuntimeEnvironment.getApplication()))
        fun state() = withState(viewModel) { it }
        FakeMediaStore.idleUntil { state().indexMap.size == 4 }

        val photo = store.item(1)
        viewModel.addMedia(photo)
        FakeMediaStore.idleUntil { state().currentIndex == 2 }
        assertEquals(mapOf(0 to photo.path, 1 to photo.path, 2 to "", 3 to ""), state().indexMap)
        assertEquals(listOf(ReplaceTipEffect), state().pendingUiEffect)

        val gif = store.item(4)
        viewModel.addMedia(gif)
        FakeMediaStore.idleUntil { state().currentIndex == 3 }
        assertEquals(mapOf(0 to photo.path, 1 to photo.path, 2 to gif.path, 3 to ""), state().indexMap)

        // taking the photo back empties both of its slots, and the next pick goes to the first
        viewModel.deleteMedia(photo)
        FakeMediaStore.idleUntil { state().currentIndex == 0 && state().indexMap[1] == "" }
        assertEquals(mapOf(0 to "", 1 to "", 2 to gif.path, 3 to ""), state().indexMap)
    }
}
