/*
 * Robolectric tests run FirstTimeActivity against a `DiscoveryFeedForTests`. Each test installs
 * the feed and registers the activity's injector in the test application's injector map before
 * building the activity with an argument intent. The first test lets the main looper run until the
 * controller has its categories, then checks its state. It then calls the refresh layout's
 * load-more listener directly and checks the first-run flag. The second test taps Skip and drains
 * the started intents. The feed's database is closed after each test.
 */
package com.fendevan.flow.ui.firsttime

import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.TestApplication
import app.prefs.DevicePreferences
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.main.MainActivity
import com.fendevan.template.ui.discovery.AbstractTemplatesControllerMembersInjector
import com.fendevan.template.ui.discovery.Argument
import com.fendevan.template.ui.discovery.DiscoveryControllerFactory
import com.fendevan.template.ui.discovery.DiscoveryFeedForTests
import com.fendevan.template.ui.discovery.RequestConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import dagger.android.AndroidInjector
import org.junit.After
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
import javax.inject.Provider

/**
 * The first-run page (as the splash starts it) loads the starter feed: the collections, the
 * recommended categories a page at a time, each with its first templates, and the latest templates;
 * load-more brings the next page of categories, and the page marks the first run as shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FirstTimeActivityTest {

    /**
     * A getter, so each read fetches the application that Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * A new feed comes with each test instance; its database must be closed in tearDown.
     */
    private val feed = DiscoveryFeedForTests()

    @After
    fun tearDown() = feed.db.close()

    /** What App's graph binds for this screen: its discovery controller and device preferences. */
    private fun injectTheScreen() {
        // Keyed by activity class; both tests call this before `buildActivity`, so the entry is
        // already there when the activity is created.
        app.injectorFactories[FirstTimeActivity::class.java] = Provider {
            AndroidInjector.Factory<FirstTimeActivity> {
                AndroidInjector { activity ->
                    val controller = DiscoveryControllerFactory.newInstance(app)
                    // The controller and the activity each get their own `DevicePreferences`, and
                    // the test reads through further new ones, so the flag checks depend on these
                    // objects sharing one store.
                    AbstractTemplatesControllerMembersInjector.injectDevicePreference(controller, DevicePreferences(app))
                    FirstTimeActivityMembersInjector.injectDiscoveryController(activity, controller)
                    FirstTimeActivityMembersInjector.injectAppPreferences(activity, DevicePreferences(app))
                }
            }
        }
    }

    @Test
    fun theStarterFeedLoadsPageByPageAndTheFirstRunIsMarkedShown() = with(feed) {
        install()
        injectTheScreen()
        // Precondition: the flag starts true, so the later false reading shows the page changed
        // it.
        assertTrue(DevicePreferences(app).showFlowFirstTime)
        val intent = Intent(app, FirstTimeActivity::class.java)
            .putExtra("mavericks:arg", Argument(4, RequestConfig(true, false)))
        val activity = Robolectric.buildActivity(FirstTimeActivity::class.java, intent).setup().get()
        val controller = activity.controller
        // Runs queued work until the first page, ten categories, has reached the controller.
        idleUntil { controller.loadedCategories() == 10 }

        val first = controller.state!!
        // Keys keep their insertion order, so this checks both which categories came and their
        // order.
        assertEquals(categories.take(10), first.templateCategoryChildren.keys.toList())
        assertEquals(listOf("c1-a", "c1-b"), first.templateCategoryChildren.getValue(categories[0]).map { it.uuid })
        // Every entry the feed recorded in `categoryPages` ends with the same suffix.
        assertTrue(categoryPages.all { it.endsWith(":1/9") })
        assertEquals(listOf("summer"), first.templateCollectionList.map { it.uniqueId })
        assertEquals(listOf("new"), first.recentlyLatestTemplates.map { it.uuid })
        assertTrue(first.hasNextPage)
        // Only a lower bound: ten category rows plus their templates, the collection and the
        // latest row.
        assertTrue(controller.adapter.itemCount > 20)

        // the user pulls the list up past its last row
        val list = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // The listener is a private field of `SmartRefreshLayout`, read by reflection so load-more
        // runs without a drag gesture; renaming that field in the library breaks this line.
        val loadMore = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (loadMore.get(list) as OnLoadMoreListener).onLoadMore(list)
        // Both conditions together: 12 minus 10 means the second page brings two categories and is
        // the last.
        idleUntil { controller.loadedCategories() == 12 && controller.state?.hasNextPage == false }
        // The full list, in order, so no category was dropped or repeated across the two pages.
        assertEquals(categories, controller.state!!.templateCategoryChildren.keys.toList())
        assertFalse(controller.state!!.hasNextPage)

        assertFalse(DevicePreferences(app).showFlowFirstTime)
    }

    @Test
    fun skipStartsTheMainScreenOnceAndClosesThePage() = with(feed) {
        install()
        injectTheScreen()
        val intent = Intent(app, FirstTimeActivity::class.java)
            .putExtra("mavericks:arg", Argument(4, RequestConfig(true, false)))
        val activity = Robolectric.buildActivity(FirstTimeActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.btnSkip)!!.performClick()
        // Runs the click's posted work so the start and the finish have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // one main screen, not a second one from the back path as well
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        // Drains every started intent; other screens are filtered out, but a second `MainActivity`
        // start would make this list two long.
        assertEquals(listOf(MainActivity::class.java.name), started.filter { it == MainActivity::class.java.name })
        assertTrue(activity.isFinishing)
    }
}
