/*
 * Checks that a library deep link opens the filter manager with the right parse argument. The test
 * seeds the online category table, then gives the link to the navigator it gets from the service
 * locator. It then polls for the activity that was started and reads the argument it carries. The
 * category row must exist before openUrl, because the link only holds the id "fog" and the
 * asserted title "Fog" exists only in that row.
 */
package com.fendevan.filter.manage.service

import android.content.Intent
import app.common.TestApplication
import app.filter.nav.FilterNavigator
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.filter.manage.chain.FilterURLParseArgument
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.ServiceLocator

/**
 * The filter service behind the filter deep links: a library link opens my filters on the tab it
 * names, titled with the linked online category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterServiceImplTest {

    @Test
    fun aLibraryLinkOpensMyFiltersOnItsTabWithTheCategorysTitle() {
        val app = RuntimeEnvironment.getApplication()
        val online = OnlineFilterDatabase.getInstance(app)
        // Clearing and inserting block on the IO dispatcher, so the category table holds exactly
        // this row before the link is opened.
        runBlocking(Dispatchers.IO) {
            online.clearAllTables()
            online.onlineFilterCategoryDao.insertAll(arrayOf(OnlineFilterCategory("fog", "Fog", 2)))
        }

        ServiceLocator.of(FilterNavigator::class.java).get()
            .openUrl("flow://library/filter?tab=discover&category_id=fog&unique_id=a")

        var started: Intent? = null
        // The start can come after openUrl returns, so the test polls for it. Each read of
        // nextStartedActivity takes the recorded start out of the queue, which is why the result
        // is kept in started.
        waitFor("my filters to open") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(FilterManageActivity::class.java.name, started!!.component!!.className)
        val argument = started!!.getParcelableExtra<FilterURLParseArgument>("FILTER_EXTRA_CHAIN_PARSE_ARGUMENT")!!
        // The link names tab=discover, and the test expects it to become index 1, the second of
        // the three tabs.
        assertEquals(1, argument.tabIndex)
        assertEquals("fog", argument.categoryId)
        assertEquals("a", argument.uniqueId)
        assertEquals("Fog", argument.extraMap!!["FILTER_ARGUMENT_TITLE"])
    }
}
