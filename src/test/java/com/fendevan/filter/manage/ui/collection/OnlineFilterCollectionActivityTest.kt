/*
 * Opens OnlineFilterCollectionActivity while the device looks offline, with the collection's first
 * page already in RxCache, so the list comes from the cache. A filter already kept locally with
 * serverFilterId "b" matches the first online row. Tapping that row must post a
 * FilterGroupSelectedEvent carrying the local uuid. The test class subscribes itself to EventBus
 * only around the tap.
 */
package com.fendevan.filter.manage.ui.collection

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.airbnb.mvrx.Mavericks
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.vlog.base.models.PageInfo
import com.ui.rxcache.RxCache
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
 * An online filter collection's page shows its title, description and filters (the cached
 * first page: the device is offline), each readable on the dark page; in select mode a tap on a kept filter applies it and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OnlineFilterCollectionActivityTest {

    /**
     * onSelected fills this list while the test is registered on the bus. It is read only once the
     * page is finishing.
     */
    private val selected = ArrayList<String>()

    @Subscribe
    fun onSelected(event: FilterGroupSelectedEvent) {
        selected.add(event.uuid)
    }

    @Test
    fun theCollectionsCachedFiltersAreShownAndATapAppliesTheKeptOne() {
        val app = RuntimeEnvironment.getApplication()
        // After emptying, the filter tables hold only the kept copy of online filter "b", filed
        // under the group "used".
        val db = emptyFilterDatabase()
        runBlocking(Dispatchers.IO) {
            db.filterDao.insertAll(Filter("kept-b", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null,
                groupUUID = "used", groupCategory = "Used", name = "Dusk", serverFilterId = "b"))
        }
        // The cache key ends with "best", the collection id passed in the argument below.
        // is_last_page set to true leaves no further page to ask for.
        RxCache.instance.put("FILTER_COLLECTIONS_WITH_COLLECT_ID_CACHEbest", OnlineFilterCategoryDetail(
            listOf(OnlineFilter(uniqueId = "b", title = "Dusk"), OnlineFilter(uniqueId = "c", title = "Dawn")),
            PageInfo().apply { is_last_page = true }))
        // With no active network the page cannot fetch, so what it shows comes from the cache
        // entry.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val intent = Intent(app, OnlineFilterCollectionActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, Argument(true, "best", "Best of", "Warm evenings"))
        val activity = Robolectric.buildActivity(OnlineFilterCollectionActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        waitFor("the collection's filters") { list.layout(0, 0, 1000, 4000); names().isNotEmpty() }
        assertEquals(listOf("Dusk", "Dawn"), names())
        assertEquals("Best of", activity.findViewById<TextView>(R.id.tvCollectionTitle).text.toString())
        assertEquals("Warm evenings", activity.findViewById<TextView>(R.id.tvCollectionDescription).text.toString())
        // readsOnItsPage is checked on both header texts and on the first row's title against the
        // page they sit on.
        assertTrue(listOf(R.id.tvCollectionTitle, R.id.tvCollectionDescription).map { activity.findViewById<TextView>(it) }
            .plus(list.getChildAt(0).findViewById<TextView>(R.id.tvTitle)).all { it.readsOnItsPage() })

        // The test registers only around the tap and always unregisters in finally. That way a
        // failed assertion does not leave this instance subscribed to the default bus.
        EventBus.getDefault().register(this)
        try {
            list.getChildAt(0).findViewById<View>(R.id.itemContainer).performClick()
            waitFor("the filter to be applied") { activity.isFinishing }
            // The expected uuid is the local "kept-b", not the online id "b". toSet ignores the
            // same event being posted more than once.
            assertEquals(setOf("kept-b"), selected.toSet())
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
