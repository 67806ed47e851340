/*
 * Seeds three online filters in two categories, plus one local filter linked to online filter "a"
 * through serverFilterId. It then cuts the network and opens the list screen in select mode for
 * category "fog". After forcing a layout it checks that only that category's filters are listed
 * and that the page title is the category title. Around the tap, the test registers itself on the
 * default EventBus to collect the uuids of FilterGroupSelectedEvent. It unregisters in finally, so
 * no later test gets events through this object even when an assertion fails.
 */
package com.fendevan.filter.manage.ui.discover.list

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.airbnb.mvrx.Mavericks
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.ui.debug.InMemoryMMKV
import event.FilterGroupSelectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An online filter category's page lists its filters (here the cached ones: the device is
 * offline); in select mode a tap on a filter that is already kept locally applies it and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OnlineFilterListActivityTest {

    /**
     * Holds every uuid posted while the test is registered. Duplicates are kept, but the assertion
     * compares the contents as a set.
     */
    private val selected = ArrayList<String>()

    /**
     * EventBus finds this method through the annotation when the test registers itself.
     */
    @Subscribe
    fun onSelected(event: FilterGroupSelectedEvent) {
        selected.add(event.uuid)
    }

    @Test
    fun theCategorysFiltersAreListedAndATapAppliesTheKeptOne() {
        val app = RuntimeEnvironment.getApplication()
        // emptyFilterDatabase hands back the database it cleared, which is used below to add the
        // local copy.
        val db = emptyFilterDatabase()
        val online = OnlineFilterDatabase.getInstance(app)
        runBlocking(Dispatchers.IO) {
            online.clearAllTables()
            online.onlineFilterDao.insertAll(listOf(
                OnlineFilter(uniqueId = "a", categoryId = "fog", title = "Fog A"),
                OnlineFilter(uniqueId = "b", categoryId = "fog", title = "Fog B"),
                OnlineFilter(uniqueId = "c", categoryId = "film", title = "Film C"),
            ))
            // The serverFilterId "a" link is what makes "Fog A" count as kept locally, so a tap on
            // it posts "kept-a".
            db.filterDao.insertAll(Filter("kept-a", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null,
                groupUUID = "used", groupCategory = "Used", name = "Fog A", serverFilterId = "a"))
        }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val intent = Intent(app, OnlineFilterListActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, Argument(isSelectMode = true, id = "fog", title = "Fog"))
        val activity = Robolectric.buildActivity(OnlineFilterListActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        // The 1000x4000 layout on each poll gives the RecyclerView room to bind both rows.
        waitFor("the category's filters") { list.layout(0, 0, 1000, 4000); names().isNotEmpty() }
        assertEquals(listOf("Fog A", "Fog B"), names())
        assertEquals("Fog", activity.findViewById<TextView>(R.id.titleText).text.toString())

        // Registration happens only after the list has loaded, so only events from the tap are
        // recorded.
        EventBus.getDefault().register(this)
        try {
            // Child 0 is "Fog A", the kept filter, as the order checked above shows.
            list.getChildAt(0).findViewById<android.view.View>(R.id.itemContainer).performClick()
            waitFor("the filter to be applied") { activity.isFinishing }
            // The event carries the local filter's uuid, not the online id "a".
            assertEquals(setOf("kept-a"), selected.toSet())
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
