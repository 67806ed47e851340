/*
 * Seeds the keyword history through FilterCache, opens the search screen with an empty keyword,
 * and reads the tvHistory rows after forcing a layout. Child 0 is the history's title row, which
 * holds the delete icon, and the keywords follow it. Tapping that icon must empty both the list
 * and the stored keywords. A second test opens the screen with the dark extra set to true and then
 * to false, and reads the theme's resolved isLightTheme value.
 */
package com.fendevan.filter.manage.ui.discover.search

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.airbnb.mvrx.Mavericks
import com.fendevan.core.filter.FilterCache
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The online filter search opens on the recent keywords; clearing them empties the list
 * and the stored history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OnlineFilterSearchActivityTest {

    @Test
    fun theRecentKeywordsAreListedAndCanBeCleared() {
        val app = RuntimeEnvironment.getApplication()
        // The history is written through one FilterCache and read back through another at the end
        // of the test. The final check therefore sees what was stored, not this object's state.
        FilterCache().setOnlineSearchKeywords(listOf("fog", "film"))

        val intent = Intent(app, OnlineFilterSearchActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, OnlineFilterSearchSearchArgument(""))
        val activity = Robolectric.buildActivity(OnlineFilterSearchActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // mapNotNull skips children without a tvHistory view, such as the title row, so only
        // keywords are collected.
        fun keywords() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvHistory)?.text?.toString() }
        waitFor("the recent keywords") { list.layout(0, 0, 1000, 4000); keywords().isNotEmpty() }
        // Keywords appear in the order they were stored.
        assertEquals(listOf("fog", "film"), keywords())
        // the list's title and its keywords read on the page
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvTitle).readsOnItsPage())
        // Child 1 is the first keyword, because child 0 is the title row.
        assertTrue(list.getChildAt(1).findViewById<TextView>(R.id.tvHistory).readsOnItsPage())

        list.getChildAt(0).findViewById<View>(R.id.ivDelete).tapAtItsCentre()
        // The layout is repeated on each poll so the list drops its removed rows before childCount
        // is read.
        waitFor("the history to be cleared") { list.layout(0, 0, 1000, 4000); list.childCount == 0 }
        assertTrue(FilterCache().onlineSearchKeywords.isEmpty())
    }

    @Test
    fun theDarkThemeExtraOpensTheDarkSearch() {
        val app = RuntimeEnvironment.getApplication()
        // The result is true when isLightTheme resolves to non-zero data; false is stored as 0.
        fun opensLight(dark: Boolean): Boolean {
            val intent = Intent(app, OnlineFilterSearchActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, OnlineFilterSearchSearchArgument(""))
                .putExtra("EXTRA_APPLY_DARK_THEME", dark)
            val activity = Robolectric.buildActivity(OnlineFilterSearchActivity::class.java, intent).setup().get()
            val value = TypedValue()
            // Passing true makes resolveAttribute follow references through to the final value.
            activity.theme.resolveAttribute(android.R.attr.isLightTheme, value, true)
            return value.data != 0
        }
        assertFalse(opensLight(dark = true))
        assertTrue(opensLight(dark = false))
    }
}
