/*
 * Seeds the online filter database with one category and two filters, cuts the network, and opens
 * the filter library with a parse argument for the online tab. The lists bind only rows that have
 * been laid out, so every poll measures and lays out the decor view at phone size before it
 * collects titles. Category titles and filter names share the tvTitle id, so one walk of the view
 * tree gathers both. The test then clicks the first "see all" and checks the activity that was
 * started and the Mavericks argument it carries.
 */
package com.fendevan.filter.manage.ui.discover

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.TestApplication
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.chain.FilterURLChainParser
import com.fendevan.filter.manage.chain.FilterURLParseArgument
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.discover.list.Argument
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListActivity
import com.airbnb.mvrx.Mavericks
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A filter library link to the "discover" tab opens my filters with the discover page over
 * them; offline, it lists the cached categories, each with its title and its filters, and a
 * category's "see all" opens that category's online list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterDiscoverFragmentTest {

    /**
     * Walks the tree depth first and collects the text of every TextView with the id. This is how
     * titles from the category header and from each filter cell end up in one list.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Returns the first view with the id in depth-first order, whatever its type. With a single
     * category seeded, the first "see all" belongs to "Fog".
     */
    private fun find(view: View, id: Int): View? = when {
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }

    @Test
    fun theDiscoverLinkListsTheCachedCategoriesAndSeeAllOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        emptyFilterDatabase()
        val online = OnlineFilterDatabase.getInstance(app)
        // The seeding runs on the IO dispatcher and the test blocks until it is done, so the
        // tables are full before the screen reads them.
        runBlocking(Dispatchers.IO) {
            online.clearAllTables()
            online.onlineFilterCategoryDao.insertAll(arrayOf(OnlineFilterCategory("fog", "Fog", 12)))
            online.onlineFilterDao.insertAll(listOf(
                OnlineFilter(uniqueId = "a", categoryId = "fog", title = "Fog A"),
                OnlineFilter(uniqueId = "b", categoryId = "fog", title = "Fog B"),
            ))
        }
        // With no active network the screen can only show the cached rows seeded above.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // Only the tab is set; the other fields are null.
        val link = FilterURLParseArgument(FilterURLChainParser.TAB_ONLINE, null, null, null, null)
        val intent = Intent(app, FilterManageActivity::class.java).putExtra("FILTER_EXTRA_CHAIN_PARSE_ARGUMENT", link)
        val activity = Robolectric.buildActivity(FilterManageActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // An exact 1080x1920 measure followed by layout gives the lists a size. Without it they
        // bind no rows and texts finds nothing.
        fun layout() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        waitFor("the cached category and its filters") {
            layout()
            // "Fog" is the category title, while "Fog A" and "Fog B" are filter cells.
            texts(root, R.id.tvTitle).containsAll(listOf("Fog", "Fog A", "Fog B"))
        }

        find(root, R.id.tvSeeAll)!!.performClick()
        waitFor("the category's list") {
            // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity below
            // can still take it.
            shadowOf(activity).peekNextStartedActivity()?.component?.className == OnlineFilterListActivity::class.java.name
        }
        val argument = shadowOf(activity).nextStartedActivity.getParcelableExtra<Argument>(Mavericks.KEY_ARG)!!
        // The id and title must be the category's "fog" and "Fog" as seeded.
        assertEquals("fog" to "Fog", argument.id to argument.title)
    }
}
