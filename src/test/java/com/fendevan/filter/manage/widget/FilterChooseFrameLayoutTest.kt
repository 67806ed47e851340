package com.fendevan.filter.manage.widget

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterActivity
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import com.fendevan.videogenerator.filter.FilterManager
import com.google.gson.Gson
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * The filter sheet that the editor's filter menu and the template fill screen open: its buttons reach
 * the host's callback with the filter the slice had when the sheet opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterChooseFrameLayoutTest {

    private class Host : FilterManageCallback {
        val calls = mutableListOf<Pair<String, FilterInfo?>>()
        override fun onFilterSelected(oldFilterInfo: FilterInfo) { calls += "done" to oldFilterInfo }
        override fun onApplyFilterToAll(oldFilterInfo: FilterInfo) { calls += "all" to oldFilterInfo }
        override fun onCancel(oldFilterInfo: FilterInfo) { calls += "cancel" to oldFilterInfo }
        var selected: Filter? = null
        override fun onSelectFilter(filter: Filter, alpha: Float, isAllFilter: Boolean) { calls += "select" to null; selected = filter }
        override fun onIntensityChanged(intensity: Float) {}
        override fun onCustomParamChanged(filterAdjust: FilterAdjust) {}
        override fun onResetAllAdjustArray() { calls += "restore" to null }
        override fun onBottomSheetShown(menuDialog: BottomSheetDialog) {}
        override fun onClose() {}
        override fun hasChanges() = false
    }

    @Test
    fun cancelApplyToAllAndRestoreReachTheHostWithTheFilterTheSheetOpenedWith() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FilterChooseFrameLayout(activity)
        val host = Host()
        sheet.setFilterMenuListener(host)
        val opened = FilterInfo().apply { intensity = 0.4f }
        sheet.setFilterInfo(opened)

        sheet.findViewById<android.view.View>(R.id.ivFilterCancel).performClick()
        sheet.findViewById<android.view.View>(R.id.tvFilterApplyToAll).performClick()
        sheet.findViewById<android.view.View>(R.id.ivAdjustArrayRestore).performClick()

        assertEquals(listOf("cancel", "all", "restore"), host.calls.map { it.first })
        // The sheet keeps its own copy of what the slice had, so later edits to the slice's info
        // do not change what Cancel hands back.
        opened.intensity = 1f
        assertEquals(0.4f, host.calls[0].second!!.intensity, 0.001f)
        assertSame(host.calls[0].second, host.calls[1].second)
    }

    /**
     * A fresh install: the editor's filter sheet lists the built-in filters; a tapped one is what the editor's filter
     * menu hands the custom-filter screen, which saves a custom filter over it with the slice's adjustments.
     */
    @Test
    fun aFreshInstallsSheetListsTheBuiltInFiltersAndACustomFilterIsMadeFromOne() {
        emptyFilterDatabase()
        FilterMMKVPreference().apply { setFilterIsInit(false); setFilterVersion(0) }
        FilterManager.instance.init()
        waitFor("the built-in filters") { FilterMMKVPreference().getFilterVersion() == 5 }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FilterChooseFrameLayout(activity)
        activity.setContentView(sheet)
        val host = Host()
        sheet.setFilterMenuListener(host)
        sheet.setFilterInfo(FilterInfo())
        val list = sheet.findViewById<RecyclerView>(R.id.rvFilters)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        waitFor("the built-in filters listed") {
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 4000, 400)
            rows().size > 1
        }
        fun name(row: View) = row.findViewById<TextView>(R.id.tvName).text.toString()
        assertEquals(setOf("Warm", "Cool"), rows().drop(1).map(::name).toSet())

        val warm = rows().first { name(it) == "Warm" }
        val x = warm.left + warm.width / 2f
        val y = warm.top + warm.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        val builtIn = host.selected!!
        assertEquals("Warm", builtIn.name)

        // a device always has an id (the custom filter records it); Robolectric leaves it unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val intent = android.content.Intent(activity, CustomCreateFilterActivity::class.java)
            .putExtra("Filter_EXTRA_CREATE_CUSTOM_SELECTED_FILTER", builtIn)
            .putExtra("Filter_EXTRA_CREATE_CUSTOM_FILTER_INTENSITY", 0.8f)
            .putParcelableArrayListExtra("Filter_EXTRA_CREATE_CUSTOM_FILTER_ADJUST_ARRAY", arrayListOf(FilterAdjust("Exposure", 0.3f)))
        val create = Robolectric.buildActivity(CustomCreateFilterActivity::class.java, intent).setup().get()
        waitFor("the Custom album") { create.findViewById<TextView>(R.id.tvFilterFolder).text.isNotEmpty() }
        create.findViewById<EditText>(R.id.etFilterName).setText("Warm glow")
        waitFor("saving on") { create.findViewById<TextView>(R.id.tvSave).isEnabled }
        create.findViewById<View>(R.id.tvSave).performClick()
        waitFor("the result") { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val made = shadowOf(create).resultIntent.getParcelableExtra<Filter>("Filter_EXTRA_CREAETE_CUSTOM_FILTER_RESULT")!!
        assertTrue(made.isUserCustomFilter() && made.allowEdit)
        val saved = Gson().fromJson(File(made.customFilterSavePath).readText(), CustomFilterBean::class.java)
        assertEquals(builtIn.filterUUID, saved.immobilizationFilter!!.filterUUID)
        assertEquals(listOf("Exposure" to 0.3f), saved.adjustArrayList!!.map { it.name to it.value })
    }

    /**
     * A .cube imported into a new album, as the new album page does it (the album's row written, the file
     * imported into it, the row written again), stays listed in the open sheet, for each further import too. Every import's
     * relation change started another reader of the albums, never stopped, and those with older filter snapshots posted the
     * menu without the album after the row's second write.
     */
    @Test
    fun filtersImportedIntoANewAlbumStayListedAfterItsRowIsWrittenAgain() {
        val db = emptyFilterDatabase()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FilterChooseFrameLayout(activity)
        activity.setContentView(sheet)
        waitFor("the menu") { sheet.getFilterList().isNotEmpty() }
        val names = listOf("Moss", "Fern", "Pine")
        for ((n, name) in names.withIndex()) {
            val album = FilterGroup(UUID.randomUUID().toString(), true, true, 3000, System.currentTimeMillis(), "Custom", "Album $name")
            val cube = File(app.filesDir, "$name.cube").apply {
                writeText("LUT_3D_SIZE 2\n" + (0 until 8).joinToString("\n") { "${it and 1} ${it shr 1 and 1} ${it shr 2 and 1}" })
            }
            runBlocking {
                db.filterGroupDao.insert(album)
                FilterManager.instance.importAllTypeFilter(app, listOf(cube.path), album)
            }
            waitFor("$name listed") { sheet.getFilterList().any { it.name == name } }
            runBlocking { db.filterGroupDao.insert(album) }
            repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(names.take(n + 1).toSet(), sheet.getFilterList().map { it.name }.filter { it in names }.toSet())
        }
    }
}
