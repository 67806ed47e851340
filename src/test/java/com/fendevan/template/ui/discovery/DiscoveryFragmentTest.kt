/*
 * Hosts DiscoveryFragment for creation type 3 in a bare FragmentActivity with the feed fixture
 * installed. It waits until ten categories hold their templates, then checks which categories and
 * collections reached the controller's state. It then clicks the search bar and reads the argument
 * of the activity that was started.
 */
package com.fendevan.template.ui.discovery

import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.prefs.DevicePreferences
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.ui.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main hub's template tab: the discovery feed of one creation type loads its categories, and
 * the search bar opens template search for that creation type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DiscoveryFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * One fixture per test instance. tearDown closes its database.
     */
    private val feed = DiscoveryFeedForTests()

    @After
    fun tearDown() = feed.db.close()

    @Test
    fun theTabLoadsTheFeedAndItsSearchBarSearchesItsCreationType() = with(feed) {
        // Builds a new controller with real DevicePreferences for each fragment injected.
        install(injectors = mapOf(DiscoveryFragment::class.java to { fragment: Any ->
            val controller = DiscoveryControllerFactory.newInstance(app)
            AbstractTemplatesControllerMembersInjector.injectDevicePreference(controller, DevicePreferences(app))
            DiscoveryFragmentInjector.injectController(fragment as DiscoveryFragment, controller)
        }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DiscoveryFragment.newInstance(3)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Of the twelve categories served, the state is expected to hold only the first ten, in
        // order. Because idleUntil does not assert, a timeout shows up as a failure of the
        // assertion below.
        idleUntil { fragment.controller.loadedCategories() == 10 }
        assertEquals(categories.take(10), fragment.controller.state!!.templateCategoryChildren.keys.toList())
        assertEquals(listOf("summer"), fragment.controller.state!!.templateCollectionList.map { it.uniqueId })

        fragment.requireView().findViewById<android.view.View>(R.id.llSearch).performClick()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The creation type given to newInstance must reach the search screen's argument
        // unchanged.
        assertEquals(3, search.getParcelableExtra<TemplateSearchArgument>("mavericks:arg")!!.creationType)
    }
}
