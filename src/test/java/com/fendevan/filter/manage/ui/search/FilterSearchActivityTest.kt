package com.fendevan.filter.manage.ui.search

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The library's search; searching my filters lists those whose name holds the words, any case, and keeps the search in the history; Cancel closes the search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterSearchActivityTest {

    private fun filter(uuid: String, name: String) =
        Filter(uuid, false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = "g", groupCategory = "Custom", name = name)

    @Test
    fun enterListsTheMatchingFiltersAndSavesTheSearchAndCancelClosesIt() {
        emptyFilterDatabase()
        val dao = FilterDatabase.getInstance(RuntimeEnvironment.getApplication()).filterDao
        runBlocking { dao.insertAll(filter("1", "Warm Film"), filter("2", "Cold"), filter("3", "warm sun")) }

        val library = Robolectric.buildActivity(FilterManageActivity::class.java).setup().get()
        // the groups page's search, beside its sort
        (library.findViewById<View>(R.id.sortButton).parent as View).findViewById<View>(R.id.searchButton).tapAtItsCentre()
        val activity = Robolectric.buildActivity(FilterSearchActivity::class.java, shadowOf(library).nextStartedActivity).setup().get()
        val field = activity.findViewById<EditText>(R.id.etSearch)
        field.setText("WARM")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))

        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFilter)?.text?.toString() }
        waitFor("the results") { list.layout(0, 0, 1000, 2000); names().size == 2 }
        assertEquals(setOf("Warm Film", "warm sun"), names().toSet())
        assertTrue(FilterMMKVPreference().searchRecord.contains("WARM"))
        // the page is laid out afresh (the list was laid over it by hand above) before Cancel is touched
        list.requestLayout()
        activity.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        activity.findViewById<View>(R.id.tvCancel).tapAtItsCentre()
        assertTrue(activity.isFinishing)
    }
}
