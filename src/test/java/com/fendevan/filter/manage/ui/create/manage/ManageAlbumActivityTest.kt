package com.fendevan.filter.manage.ui.create.manage

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 88: an album shows its name, count and filters; Select all ticks them; deleting a selected filter takes it out of the album. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ManageAlbumActivityTest {

    private fun filter(uuid: String, name: String) =
        Filter(uuid, false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = "trips", groupCategory = "Aesthetic", name = name)

    @Test
    fun albumShowsItsFiltersAndDeletingOneTakesItOut() {
        val db = emptyFilterDatabase()
        runBlocking {
            db.filterGroupDao.insertAll(FilterGroup("trips", true, true, 3000, 0L, "Aesthetic", "Trips"))
            db.filterDao.insertAll(filter("1", "Dawn"), filter("2", "Dusk"))
            db.filterRelationshipDao.insertAll(FilterRelationship("trips", "1"), FilterRelationship("trips", "2"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageAlbumActivity::class.java)
            .putExtra("FILTER_EXTRA_ALBUM_UUID", "trips")
        val activity = Robolectric.buildActivity(ManageAlbumActivity::class.java, intent).setup().get()
        val count = activity.findViewById<TextView>(R.id.tvCount)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvFilterName)?.text?.toString() }
        waitFor("the album") { list.layout(0, 0, 1000, 2000); names().size == 2 }
        assertEquals("Trips", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("2", count.text.toString())

        // select mode: Select all ticks both; "Dusk" unticked, "Dawn" is deleted and confirmed
        activity.findViewById<android.view.View>(R.id.ivOption).tapAtItsCentre()
        shadowOf(Looper.getMainLooper()).idle()
        fun box(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvFilterName).text.toString() == name }.findViewById<android.widget.CheckBox>(R.id.cbSelected)
        activity.findViewById<android.view.View>(R.id.tvSelectAll).tapAtItsCentre()
        waitFor("both ticked") { list.layout(0, 0, 1000, 2000); box("Dawn").isChecked && box("Dusk").isChecked }
        box("Dusk").performClick()
        activity.findViewById<android.view.View>(R.id.tvDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor("the deletion") { count.text.toString() == "1" }
        assertNull(runBlocking { db.filterDao.queryByUUID("1") })
        assertEquals(listOf("2"), runBlocking { db.filterRelationshipDao.queryFilterByAlbumUUID("trips") }.map { it.filterUUID })
    }
}
