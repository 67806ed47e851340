/*
 * Inserts two groups in reversed sort order, opens the library, taps its sort button, and builds
 * FilterSortActivity from the intent the library started. It checks that the rows follow
 * groupSortIndex rather than insertion order. It then hides the second row, taps back, waits for
 * the screen to finish, and reads both groups from the dao to confirm that visibility and index
 * were written.
 */
package com.fendevan.filter.manage.ui.group.sort

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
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

/** The library's sort lists the filter groups in their saved order; hiding one and tapping back saves it and closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterSortActivityTest {

    /**
     * Every group made here is in "Custom" and starts out shown; only the uuid, name and sort
     * index differ.
     */
    private fun album(uuid: String, name: String, sort: Int) =
        FilterGroup(uuid, true, true, 3000, 0L, "Custom", name, groupSortIndex = sort)

    @Test
    fun groupsShowInSavedOrderAndAHiddenGroupIsSavedOnBack() {
        emptyFilterDatabase()
        val dao = FilterDatabase.getInstance(RuntimeEnvironment.getApplication()).filterGroupDao
        // "Food" is inserted first with index 1 and "Trips" second with index 0, so a list in
        // insertion order would fail the order check.
        runBlocking { dao.insertAll(album("b", "Food", 1), album("a", "Trips", 0)) }

        val library = Robolectric.buildActivity(FilterManageActivity::class.java).setup().get()
        library.findViewById<View>(R.id.sortButton).tapAtItsCentre()
        // nextStartedActivity takes the intent the sort button fired, so the sort screen gets
        // whatever extras the library set.
        val controller = Robolectric.buildActivity(FilterSortActivity::class.java, shadowOf(library).nextStartedActivity).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvFilterAlbum).text.toString() }
        // The list is laid out again at its current bounds on each poll so that newly loaded rows
        // are bound.
        waitFor("the two groups") { list.run { layout(left, top, right, bottom) }; names().size == 2 }
        assertEquals(listOf("Trips", "Food"), names())

        // hide "Food", then back: the order and the visibility are written and the screen closes
        list.getChildAt(1).findViewById<android.view.View>(R.id.ivVisibility).performClick()
        activity.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        waitFor("the save") { activity.isFinishing }
        val saved = runBlocking { dao.queryByUUID("b")!! to dao.queryByUUID("a")!! }
        assertFalse(saved.first.allowShow)
        assertTrue(saved.second.allowShow)
        // The indexes stay as they were: hiding a group does not change its place.
        assertEquals(1, saved.first.groupSortIndex)
        assertEquals(0, saved.second.groupSortIndex)
    }
}
