/*
 * Drives FilterManageActivity against the filter database. Each test empties the database with
 * emptyFilterDatabase and inserts groups and filters. It then builds the activity through its
 * whole lifecycle and polls the groups page's RecyclerView for the text of its tvFilter rows.
 * Every poll lays the list out again by hand, so rows bound after a background load become child
 * views that names() can read. The third test instead resets the set-up flags and lets
 * FilterManager.init fill the emptied tables.
 */
package com.fendevan.filter.manage.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import com.fendevan.videogenerator.filter.FilterManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My filters in three pages (groups, favorites, albums); the groups page lists each shown group's filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterManageActivityTest {

    /**
     * Test filters differ only by uuid, group and name. groupCategory is always "Fog", and every
     * other constructor value is the same for all of them.
     */
    private fun filter(uuid: String, group: String, name: String) =
        Filter(uuid, false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = group, groupCategory = "Fog", name = name)

    @Test
    fun threePagesAndTheShownGroupsFilters() {
        val db = emptyFilterDatabase()
        // The inserts block until done, so the activity opens on committed rows. Apart from their
        // names, the two groups differ only in their second constructor value, and that difference
        // alone keeps "Film 1" out of the list.
        runBlocking {
            db.filterGroupDao.insertAll(
                FilterGroup("fog", true, false, 2000, 0L, "Fog", "fog"),
                FilterGroup("hidden", false, false, 2000, 0L, "Film", "film"),
            )
            db.filterDao.insertAll(filter("1", "fog", "Fog 1"), filter("2", "fog", "Fog 2"), filter("3", "hidden", "Film 1"))
        }

        val activity = Robolectric.buildActivity(FilterManageActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.filterTabLayout)
        assertEquals(listOf("Filters", "Favorites", "My albums"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the tvFilter text of each child that is currently attached and skips children
        // without that view. Rows outside the laid-out area are not seen.
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFilter)?.text?.toString() }
        // The fixed 1000 by 4000 area gives the list room for every row as a child. The wait ends
        // on any row at all, so the exact list is asserted afterwards.
        waitFor("the group's filters") { list.layout(0, 0, 1000, 4000); names().isNotEmpty() }
        // the hidden group's filter is not listed
        assertEquals(listOf("Fog 1", "Fog 2"), names())
    }

    @Test
    fun aFilterAddedWhileTheGroupsPageIsOpenIsListedInItsGroup() {
        val db = emptyFilterDatabase()
        runBlocking {
            db.filterGroupDao.insertAll(FilterGroup("fog", true, false, 2000, 0L, "Fog", "fog"))
            db.filterDao.insertAll(filter("1", "fog", "Fog 1"))
        }

        val activity = Robolectric.buildActivity(FilterManageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFilter)?.text?.toString() }
        waitFor("the group's filter") { list.layout(0, 0, 1000, 4000); names().isNotEmpty() }

        // The insert happens while the page is already showing, so the new row can only appear if
        // the page follows the table rather than reading it once. The wait compares the whole
        // list, which checks the order and that "Fog 1" stays.
        runBlocking { db.filterDao.insertAll(filter("2", "fog", "Fog 2")) }
        waitFor("the added filter listed") { list.layout(0, 0, 1000, 4000); names() == listOf("Fog 1", "Fog 2") }
    }

    /** A fresh install: the start's filter set-up adds the built-in group, listed with its filters, whose LUTs load. */
    @Test
    fun aFreshInstallListsTheBuiltInFilters() {
        // The returned database is not needed here. Only the wait for the start's set-up and the
        // emptying matter. After that the flags are reset, so init runs again on empty tables.
        emptyFilterDatabase()
        FilterMMKVPreference().apply { setFilterIsInit(false); setFilterVersion(0) }
        FilterManager.instance.init()
        // The version was reset to 0 above, so reading 5 again, the value emptyFilterDatabase also
        // waits for, shows that the init call has run its set-up.
        waitFor("the built-in filters") { FilterMMKVPreference().getFilterVersion() == 5 }

        val activity = Robolectric.buildActivity(FilterManageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFilter)?.text?.toString() }
        waitFor("the built-in filters listed") { list.layout(0, 0, 1000, 4000); names().isNotEmpty() }
        assertEquals(listOf("Warm", "Cool"), names())
        // Both built-in filters are loaded by id, so the test also fails if a listed filter's LUT
        // cannot be loaded.
        assertNotNull(FilterManager.instance.loadFilterBitmap("film_warm"))
        assertNotNull(FilterManager.instance.loadFilterBitmap("film_cool"))
    }
}
