/*
 * Exercises ManageAlbumActivity on the album Trips that openTrips creates. It covers the list, the
 * Import tip, select mode with Select all, Delete, Star, Share and Add, and the colours of the
 * check boxes. box() finds rows by their tvFilterName text. Each wait lays the list out again over
 * its own bounds so rows bound later become children. Dialogs are taken from
 * ShadowDialog.getLatestDialog right after the tap that opened them.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.data.database.FilterDatabase
import com.fendevan.common.ui.dialog.CommonTipBottomSheetDialog
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.pageColor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * An album shows its name, count and filters; Import asks first (the tip's Cancel closes it, its OK opens the file picker);
 * Select all ticks them; deleting a selected filter takes it out of the album; Cancel ends the selection. A ticked box and an unticked one each show on the row, told apart; Share and Add act.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ManageAlbumActivityTest {

    /**
     * Every test filter belongs to group "trips" with category "Aesthetic"; only uuid and name
     * vary.
     */
    private fun filter(uuid: String, name: String) =
        Filter(uuid, false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = "trips", groupCategory = "Aesthetic", name = name)

    /** The album "Trips" with Dawn (1, its .cube kept in the app's files) and Dusk (2), neither a favourite, opened on its page. */
    private fun openTrips(db: FilterDatabase): ManageAlbumActivity {
        // Writes the group, both filters and one relationship row for each before the page is
        // built. Only Dawn gets a cube file, which the Share step needs.
        runBlocking {
            db.filterGroupDao.insertAll(FilterGroup("trips", true, true, 3000, 0L, "Aesthetic", "Trips"))
            // A small file is written so that cubePath points at a real file under the app's files
            // directory.
            val cube = File(RuntimeEnvironment.getApplication().filesDir, "dawn.cube").apply { writeText("LUT_3D_SIZE 2\n") }
            db.filterDao.insertAll(filter("1", "Dawn").apply { cubePath = cube.path }, filter("2", "Dusk"))
            db.filterRelationshipDao.insertAll(FilterRelationship("trips", "1"), FilterRelationship("trips", "2"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageAlbumActivity::class.java)
            .putExtra("FILTER_EXTRA_ALBUM_UUID", "trips")
        // setup() takes the page through create, start, resume and visible. The page gets the
        // album to show from the uuid extra.
        return Robolectric.buildActivity(ManageAlbumActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the cbSelected of the first child whose name matches. first throws
     * NoSuchElementException if no laid-out row has that name.
     */
    private fun RecyclerView.box(name: String) = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvFilterName).text.toString() == name }.findViewById<CheckBox>(R.id.cbSelected)

    @Test
    fun albumShowsItsFiltersAndDeletingOneTakesItOut() {
        val db = emptyFilterDatabase()
        val activity = openTrips(db)
        val count = activity.findViewById<TextView>(R.id.tvCount)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFilterName)?.text?.toString() }
        // Laying the list out again over its current bounds adds rows bound after the load, and
        // the wait ends when both names are present.
        waitFor("the album") { list.run { layout(left, top, right, bottom) }; names().size == 2 }
        assertEquals("Trips", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("2", count.text.toString())
        // Import's tip: Cancel closes it; OK, on the tip opened again, opens the file picker
        activity.findViewById<View>(R.id.tvImport).tapAtItsCentre()
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip is CommonTipBottomSheetDialog && tip.isShowing)
        tip.findViewById<View>(R.id.btnCancel).tapAtItsCentre()
        assertFalse(tip.isShowing)
        activity.findViewById<View>(R.id.tvImport).tapAtItsCentre()
        // The tip is fetched again because the second Import tap opened a new one. Its confirm
        // should start an ACTION_GET_CONTENT request for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).tapAtItsCentre()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // select mode: Select all ticks both; "Dusk" unticked, "Dawn" is deleted and confirmed
        activity.findViewById<android.view.View>(R.id.ivOption).tapAtItsCentre()
        // Runs the looper so select mode is showing before Select all is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.tvSelectAll).tapAtItsCentre()
        waitFor("both ticked") { list.run { layout(left, top, right, bottom) }; list.box("Dawn").isChecked && list.box("Dusk").isChecked }
        // Unticking Dusk leaves only Dawn selected when Delete is tapped, so only Dawn is deleted.
        list.box("Dusk").performClick()
        activity.findViewById<android.view.View>(R.id.tvDelete).tapAtItsCentre()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The count reaching "1" marks the end of the background deletion, and the database checks
        // follow it.
        waitFor("the deletion") { count.text.toString() == "1" }
        // Dawn's own filter row is gone, and the album keeps a single relationship row, the one
        // for Dusk.
        assertNull(runBlocking { db.filterDao.queryByUUID("1") })
        assertEquals(listOf("2"), runBlocking { db.filterRelationshipDao.queryFilterByAlbumUUID("trips") }.map { it.filterUUID })
        activity.findViewById<View>(R.id.tvCancel).tapAtItsCentre()
        // After Cancel the option bar is hidden and Import shows again, as before select mode.
        assertFalse(activity.findViewById<View>(R.id.llOption).isShown)
        assertTrue(activity.findViewById<View>(R.id.tvImport).isShown)
    }

    /** All selected, then one unticked by a finger: the one left is no favourite, so Star shows (not Unstar) and stars it alone. */
    @Test
    fun untickingOneOfAllSelectedLeavesStarThatStarsTheOtherAlone() {
        val db = emptyFilterDatabase()
        val activity = openTrips(db)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        waitFor("the album's two filters") { list.run { layout(left, top, right, bottom) }; list.childCount == 2 }
        activity.findViewById<View>(R.id.ivOption).tapAtItsCentre()
        activity.findViewById<View>(R.id.tvSelectAll).tapAtItsCentre()
        waitFor("both ticked") { list.run { layout(left, top, right, bottom) }; list.box("Dawn").isChecked && list.box("Dusk").isChecked }
        // Dusk is unticked with a tap at its centre rather than performClick, so a real touch on
        // the box is what changes it.
        list.box("Dusk").tapAtItsCentre()
        list.run { layout(left, top, right, bottom) }
        assertFalse(list.box("Dusk").isChecked)
        assertTrue(list.box("Dawn").isChecked)
        // Reads the colour the box's tint gives for its current drawable state, ticked or not.
        val boxColour = { box: CheckBox -> box.buttonTintList!!.getColorForState(box.drawableState, 0) }
        // Each box must reach a contrast ratio of at least 3 against the colour of the page behind
        // it. The next line requires the ticked and unticked colours to differ.
        assertTrue(listOf("Dawn", "Dusk").map { list.box(it) }.all { ColorUtils.calculateContrast(boxColour(it), it.pageColor()) >= 3 })
        assertNotEquals(boxColour(list.box("Dawn")), boxColour(list.box("Dusk")))
        // Share hands Dawn's .cube to the share sheet; Add opens the album choice
        activity.findViewById<View>(R.id.tvShare).tapAtItsCentre()
        // The chooser can be recorded on the activity or on the application, so the sequence
        // drains both queues until an ACTION_CHOOSER start appears. It ends once both are empty,
        // and any other starts are consumed along the way.
        waitFor("the share sheet") { generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.any { it.action == Intent.ACTION_CHOOSER } }
        activity.findViewById<View>(R.id.tvAdd).tapAtItsCentre()
        // Add is expected to show a dialog fragment under the tag FilterAddDialogFragment.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FilterAddDialogFragment"))
        val star = activity.findViewById<View>(R.id.tvStar)
        assertTrue(star.isShown)
        assertFalse(activity.findViewById<View>(R.id.tvUnStar).isShown)
        star.tapAtItsCentre()
        // Only Dawn is still selected, so only filter "1" becomes a favourite, while Dusk stays
        // unstarred.
        waitFor("Dawn starred") { runBlocking { db.filterDao.queryByUUID("1")!!.isFavorite } }
        assertFalse(runBlocking { db.filterDao.queryByUUID("2")!!.isFavorite })
    }
}
