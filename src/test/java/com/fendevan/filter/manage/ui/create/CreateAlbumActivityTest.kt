package com.fendevan.filter.manage.ui.create

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.filter.FilterMMKVPreference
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

/** Job 88: a new album takes the chosen filters out of their album and is handed back to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateAlbumActivityTest {

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun createMovesTheChosenFiltersAndReturnsTheAlbum() {
        val db = FilterDatabase.getInstance(RuntimeEnvironment.getApplication())
        // the app's own start fills the filter tables once (its "Used" album); wait for it, then start
        // from empty tables: the database is a process-wide singleton
        waitFor("the filter set-up") { FilterMMKVPreference().getFilterIsInit() }
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        runBlocking {
            db.filterGroupDao.insertAll(FilterGroup("old", true, true, 3000, 0L, "Fog", "Old"))
            db.filterDao.insertAll(Filter("1", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = "old", groupCategory = "Fog", name = "Dawn"))
            db.filterRelationshipDao.insertAll(FilterRelationship("old", "1"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateAlbumActivity::class.java)
            .putExtra("FILTER_EXTRA_ALBUM_UUID", "old")
            .putStringArrayListExtra("Filter_EXTRA_ADD_LIST", arrayListOf("1"))
        val activity = Robolectric.buildActivity(CreateAlbumActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etRename).setText("Trips")
        activity.findViewById<android.view.View>(R.id.tvCreate).performClick()
        waitFor("the new album") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val made = shadowOf(activity).resultIntent.getParcelableExtra<FilterGroup>("FILTER_EXTRA_ALBUM")!!
        assertEquals("Trips", made.name)
        assertEquals(listOf("1"), runBlocking { db.filterRelationshipDao.queryFilterByAlbumUUID(made.groupUUID) }.map { it.filterUUID })
        assertEquals(emptyList<String>(), runBlocking { db.filterRelationshipDao.queryFilterByAlbumUUID("old") }.map { it.filterUUID })
        assertEquals(made.groupUUID, runBlocking { db.filterDao.queryByUUID("1") }!!.groupUUID)
    }
}
