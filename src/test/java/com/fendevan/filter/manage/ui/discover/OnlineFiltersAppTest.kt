package com.fendevan.filter.manage.ui.discover

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.link.DeepLinkRouter
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionActivity
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListActivity
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchActivity
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewActivity
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.socail.UserInfoActivity
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * On the API stand-in's example: a filter library link opens Discover, which lists the online
 * category's filters (each cover and name inside its row); a tapped filter previews with its author, whose page lists the author's filters, and
 * "use" downloads it (its LUT picture) into the "Used" album; a tap on Discover's collection banner opens the collection's page. The same
 * cell's name reads on the dark pages too: the search's results (under its field and Cancel, which reads and, touched, closes the search),
 * the category's own list and the collection's page, whose back icon shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class OnlineFiltersAppTest {

    // the tests run in app/
    private val example = File("../api-example").absoluteFile
    private val device = AppForTests(folder = example)

    @After
    fun tearDown() = device.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun View.texts(): List<String> = when {
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The screen's texts once laid out on a phone's screen (the lists bind only what is laid out). */
    private fun Activity.shown(): List<String> = window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        texts()
    }

    private fun <T : Activity> App.open(screen: Class<T>): T {
        var started: Intent? = null
        idleUntil { started = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; started != null }
        return Robolectric.buildActivity(screen, started!!).setup().get()
    }

    @Test
    fun discoverListsTheCategorysFiltersAndAPreviewShowsItsAuthorAndUseDownloadsIt() {
        val app = device.start()
        // the start's filter set-up (its "Used" album) has run
        idleUntil { FilterMMKVPreference().run { getFilterIsInit() && getFilterVersion() == 5 } }
        DeepLinkRouter.handleUrl(app, "flow://library/filter?tab=discover", null)
        val library = app.open(FilterManageActivity::class.java)
        idleUntil { library.shown().containsAll(listOf("Soft", "Glow", "Mist")) }
        assertTrue(library.shown().containsAll(listOf("Soft", "Glow", "Mist")))
        // each filter's cover, and a line of its name below it, fit in the category's 112 dp row; the name reads on the page
        val name = library.window.decorView.withText("Glow") as TextView
        val cell = name.parent as ViewGroup
        assertEquals((112 * app.resources.displayMetrics.density).toInt(), cell.height)
        assertTrue(cell.getChildAt(0).bottom + name.textSize <= cell.height - cell.paddingBottom)
        assertTrue(name.readsOnItsPage())

        generateSequence(library.window.decorView.withText("Glow")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val preview = app.open(OnlineFilterPreviewActivity::class.java)
        idleUntil { "@Mia" in preview.shown() }
        assertTrue(preview.shown().containsAll(listOf("Glow", "@Mia")))

        // "use": the filter's pictures and its LUT are downloaded and it is kept in the "Used" album
        preview.findViewById<View>(R.id.ivDownload).performClick()
        val db = FilterDatabase.getInstance(app)
        idleUntil { runBlocking(Dispatchers.IO) { db.filterDao.queryByServerId("glow") } != null }
        assertEquals("Glow", runBlocking(Dispatchers.IO) { db.filterDao.queryByServerId("glow") }?.name)
        assertArrayEquals(File(example, "filters/identity-lut.png").readBytes(),
            File(OnlineFilterImageDownloadTask.getFilterLutPath(app, "glow")).readBytes())

        // the author's avatar (the example gives no picture: its placeholder) shows on the example's light pictures, Mist's and Glow's
        // (laid under it here), and a touch on it opens the author's page, which lists the author's filters
        val avatar = preview.findViewById<ImageView>(R.id.ivAvatar)
        (avatar.parent as View).setBackgroundColor(0xFF9AAFC2.toInt())
        assertTrue(avatar.showsOnItsPage())
        (avatar.parent as View).setBackgroundColor(0xFFF2A65A.toInt())
        avatar.tapAtItsCentre()
        val author = app.open(UserInfoActivity::class.java)
        idleUntil { author.shown().containsAll(listOf("Mia", "Glow", "Mist")) }
        assertTrue(author.shown().containsAll(listOf("Mia", "Glow", "Mist")))

        // the search's results for "glow" and the category's own list (the link's category_id) show the same cell on a dark page
        library.findViewById<View>(R.id.btnSearch).performClick()
        val search = app.open(OnlineFilterSearchActivity::class.java)
        search.findViewById<EditText>(R.id.etSearch).run { setText("glow"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        idleUntil { "Glow" in search.shown() }
        assertTrue((search.window.decorView.withText("Glow") as TextView).readsOnItsPage())
        // its field and Cancel (which reads on the page) stand above the results
        assertTrue(search.findViewById<TextView>(R.id.tvCancel).readsOnItsPage())
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(listOf(R.id.etSearch, R.id.tvCancel).all { top(search.findViewById(it)) < top(search.window.decorView.withText("Glow")!!) })
        search.findViewById<View>(R.id.tvCancel).tapAtItsCentre()
        assertTrue(search.isFinishing)
        DeepLinkRouter.handleUrl(app, "flow://library/filter?tab=discover&category_id=soft", null)
        app.open(FilterManageActivity::class.java)
        val list = app.open(OnlineFilterListActivity::class.java)
        idleUntil { "Glow" in list.shown() }
        assertTrue((list.window.decorView.withText("Glow") as TextView).readsOnItsPage())
    }

    @Test
    fun aTapOnDiscoversBannerOpensTheCollectionsPageListingItsFilters() {
        val app = device.start()
        idleUntil { FilterMMKVPreference().run { getFilterIsInit() && getFilterVersion() == 5 } }
        DeepLinkRouter.handleUrl(app, "flow://library/filter?tab=discover", null)
        val library = app.open(FilterManageActivity::class.java)
        idleUntil { "Best of" in library.shown() }
        assertTrue("Best of" in library.shown())

        library.findViewById<View>(R.id.ivBannerImage).performClick()
        val collection = app.open(OnlineFilterCollectionActivity::class.java)
        idleUntil { collection.shown().containsAll(listOf("Best of", "Glow", "Mist")) }
        assertTrue(collection.shown().containsAll(listOf("Best of", "Glow", "Mist")))
        listOf("Best of", "Glow").forEach { assertTrue(it, (collection.window.decorView.withText(it) as TextView).readsOnItsPage()) }
        assertTrue(collection.findViewById<ImageView>(R.id.ivBack).showsOnItsPage())
    }
}
