/*
 * Runs the design size search screen inside the full App over a prepared device folder, from the
 * route through a submitted keyword to the editor. The injection field is set by reflection before
 * the device starts, and tearDown stops the device after the test. A keyword is typed and
 * submitted with the search editor action; the test then polls until the matching row shows and
 * the keyword is stored under DESIGN_SIZE in the search history. Tapping the row's clickable
 * ancestor must start the editor with a new draft and finish the search screen.
 */
package com.fendevan.flow.ui.size.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.preference.CommonTipPreferences
import app.di3.ComponentFactory
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import injection.CommonInjector
import router.Router
import java.io.File

/**
 * The design size search screen as App's graph injects it: `flow/design_search` searches the server's canvas sizes; a
 * submitted keyword lists the matching sizes and is kept in the search history, and a tapped size becomes
 * a one-page draft that opens in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class DesignSizeSearchActivityTest {

    // the sizes of the API stand-in's example data; the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    /**
     * Runs after the test even when it fails, so the started device is always stopped.
     */
    @After
    fun tearDown() = device.stop()

    /**
     * Depth-first match on exact TextView text; returns the first match in child order, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Idles the main looper and sleeps 20 ms per round for up to 10 seconds, then returns without
     * failing; the assertions that follow catch a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubmittedKeywordListsMatchingSizesKeepsHistoryAndOpensTheEditor() {
        // the template graph is built on this test's App (an earlier App test may have set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        // Started only after the injection flag is set, so this App builds its own graph.
        val app = device.start()

        // The route only queues an intent on the application's shadow, and the screen is built
        // from that intent below.
        Router.build("flow/design_search").start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DesignSizeSearchActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(DesignSizeSearchActivity::class.java, started).setup().get()
        val search = screen.findViewById<TextView>(R.id.etSearch)
        search.setText("story")
        // Calls onEditorAction with the search action, the same call a keyboard's search key
        // makes, to submit the typed keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val history = CommonTipPreferences(app)
        // Looked up again on every call, so each poll reads the screen's results list as it is at
        // that moment.
        val list = { screen.findViewById<View>(R.id.designSizeSearchResultRecyclerView) }
        // Waits for both results: the row of the matching size and the stored keyword, since the
        // two appear independently.
        idleUntil { list()?.withText("Instagram Story") != null && history.getSearchKeywords("DESIGN_SIZE").isNotEmpty() }
        // A size whose name lacks the keyword must not be listed, so the list holds matches only.
        assertNull(list()!!.withText("Facebook Cover"))
        // The history must hold the submitted keyword exactly once and nothing else.
        assertEquals(listOf("story"), history.getSearchKeywords("DESIGN_SIZE"))

        var row = list()!!.withText("Instagram Story")!!
        // Climbs from the matched label to the first clickable ancestor, the view that takes the
        // row's tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        var editor: android.content.Intent? = null
        idleUntil {
            // Pops queued intents until one targets the editor; the others are drained along the
            // way.
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        val draft = editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        assertTrue(java.io.File(draft.saveDirPath).isDirectory)
        // The draft's save folder must exist on disk, and the search screen must be finishing once
        // the editor opens.
        assertTrue(screen.isFinishing)
    }
}
