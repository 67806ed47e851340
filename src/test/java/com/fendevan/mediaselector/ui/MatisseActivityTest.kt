/*
 * Drives the main picker activity against the seeded media store. Each test installs the store,
 * starts Fresco and resets the selection config, then waits for the grid because albums and media
 * load in the background. The tests cover the album label and its popup, the photo and video
 * filter boxes, the selection limit with its toast, and how the collection type in the selection
 * bundle follows a mixed selection as items are removed.
 */
package com.fendevan.mediaselector.ui

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mediaselector.adapter.MediaGridAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.R
import collection.AlbumQuery
import mediaselector.config.MediaSelectionConfig
import com.fendevan.flow.tapAtItsCentre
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
import org.robolectric.shadows.ShadowToast

/** The picker screen lists what the device's MediaStore holds, album by album and type by type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MatisseActivityTest {
    @Before
    fun setUp() {
        FakeMediaStore.install()
        // The app starts Fresco before any screen (the grid's cells are drawee views).
        Fresco.initialize(RuntimeEnvironment.getApplication())
        MediaSelectionConfig.createWithDefaults()
    }

    /**
     * Reads the grid from the adapter, not its views, taking the mediaId of the first preload item
     * at each position, so rows that are not yet laid out still count.
     */
    private fun RecyclerView.shownIds(): List<Long> {
        val grid = adapter as MediaGridAdapter
        return (0 until grid.itemCount).map { grid.getPreloadItems(it)[0].mediaId }
    }

    @Test
    fun opensOnAllMediaAndFiltersByType() {
        val activity = Robolectric.buildActivity(MatisseActivity::class.java).setup().get()
        // The grid's fragment is added once the albums have loaded in the background.
        FakeMediaStore.idleUntil { (activity.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0) > 0 }
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)

        val album = activity.findViewById<TextView>(R.id.ivAlbum)
        assertEquals("All", album.text.toString())
        // A tap on the album's name opens the album list.
        album.tapAtItsCentre()
        // The popup is found through the application shadow, which keeps the last popup window
        // shown.
        assertTrue(shadowOf(activity.application).latestPopupWindow.isShowing)
        // The type filter starts on videos.
        assertEquals(listOf(3L), grid.shownIds())

        val photo = activity.findViewById<CheckBox>(R.id.button_photo)
        val video = activity.findViewById<CheckBox>(R.id.button_video)
        photo.performClick()
        // Photos come newest first, so 2 before 1.
        FakeMediaStore.idleUntil { grid.shownIds() == listOf(2L, 1L) }
        // The tapped box is the ticked one.
        assertEquals(listOf(true, false), listOf(photo.isChecked, video.isChecked))
        video.performClick()
        FakeMediaStore.idleUntil { grid.shownIds() == listOf(3L) }
        assertEquals(listOf(false, true), listOf(photo.isChecked, video.isChecked))
    }

    @Test
    fun atTheLimitAFurtherPickIsRefusedWithTheLimitShown() {
        // countable with maxSelectable 1 allows a single pick.
        MediaSelectionConfig.getSingleton().apply { countable = true; maxSelectable = 1 }
        val activity = Robolectric.buildActivity(MatisseActivity::class.java).setup().get()
        FakeMediaStore.idleUntil { (activity.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0) > 0 }
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)
        activity.findViewById<CheckBox>(R.id.button_photo).performClick()
        FakeMediaStore.idleUntil { grid.shownIds() == listOf(2L, 1L) }
        // The view holder at that position must already be laid out, or !! fails.
        fun cell(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView
        fun check(i: Int) = cell(i).findViewById<android.view.View>(R.id.check_view)

        // After the photo filter, position 0 is photo 2.
        check(0).performClick()
        FakeMediaStore.idleUntil { activity.selectionController.getSelectedUris().size == 1 }
        check(1).performClick()
        // The refused pick only shows a toast, so the wait ends as soon as any toast appears.
        FakeMediaStore.idleUntil { ShadowToast.getLatestToast() != null }

        // The selection is still photo 2 alone, and the message names the limit of 1.
        assertEquals(listOf(2L), activity.selectionController.getSelectedUris().map { it.mediaId })
        assertEquals("You can pick up to 1 items.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoAndAPhotoPickedTogetherMakeAMixedSelectionAndUnpickingTheVideoLeavesAnImageOne() {
        // the check box toggles (without it a tap replaces the selection with the tapped item); two picks allowed
        MediaSelectionConfig.getSingleton().apply { showOriginalOption = true; maxSelectable = 2 }
        val activity = Robolectric.buildActivity(MatisseActivity::class.java).setup().get()
        FakeMediaStore.idleUntil { (activity.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0) > 0 }
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val selection = activity.selectionController
        fun check(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.check_view)
        // Reads the collection type from a fresh default bundle on each call, so it reflects the
        // selection at that moment.
        fun type() = selection.getDefaultBundle().getInt(AlbumQuery.STATE_COLLECTION_TYPE)

        // The filter starts on videos, so position 0 is video 3.
        check(0).performClick()
        FakeMediaStore.idleUntil { selection.getSelectedUris().size == 1 }
        assertEquals(AlbumQuery.COLLECTION_VIDEO, type())
        activity.findViewById<CheckBox>(R.id.button_photo).performClick()
        FakeMediaStore.idleUntil { grid.shownIds() == listOf(2L, 1L) }
        // After switching to photos, position 0 is photo 2, and the video stays selected, first in
        // pick order.
        check(0).performClick()
        FakeMediaStore.idleUntil { selection.getSelectedUris().size == 2 }
        assertEquals(listOf(3L, 2L), selection.getSelectedUris().map { it.mediaId })
        assertEquals(AlbumQuery.COLLECTION_MIXED, type())

        // Passing an item that is already selected removes it here: dropping video 3 leaves photo
        // 2 and an image type, and dropping that leaves the type undefined.
        selection.setSelectedItem(selection.getSelectedUris()[0])
        assertEquals(listOf(2L), selection.getSelectedUris().map { it.mediaId })
        assertEquals(AlbumQuery.COLLECTION_IMAGE, type())
        selection.setSelectedItem(selection.getSelectedUris()[0])
        assertEquals(AlbumQuery.COLLECTION_UNDEFINED, type())
    }
}
