/*
 * Opens the new album page with createAlbumPage, passing the source album uuid and the list of
 * filter uuids to add. createAlbumPage waits for the view model to pick its album before starting
 * the page. The test taps Create twice, first with an empty name and then with "Trips". It then
 * checks the result intent, the relationship rows of both albums and the filter's own groupUUID.
 */
package com.fendevan.filter.manage.ui.create

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.createAlbumPage
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Create refuses an empty name; a new album takes the chosen filters out of their album and is handed back to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateAlbumActivityTest {

    @Test
    fun createMovesTheChosenFiltersAndReturnsTheAlbum() {
        val db = emptyFilterDatabase()
        runBlocking {
            // One album holds one filter, linked both through the filter's groupUUID and through a
            // relationship row. The test later checks that both links move to the new album.
            db.filterGroupDao.insertAll(FilterGroup("old", true, true, 3000, 0L, "Fog", "Old"))
            db.filterDao.insertAll(Filter("1", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = "old", groupCategory = "Fog", name = "Dawn"))
            db.filterRelationshipDao.insertAll(FilterRelationship("old", "1"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateAlbumActivity::class.java)
            .putExtra("FILTER_EXTRA_ALBUM_UUID", "old")
            .putStringArrayListExtra("Filter_EXTRA_ADD_LIST", arrayListOf("1"))
        val activity = createAlbumPage(intent).get()
        // an empty name is refused: a while after the touch the page stays and no album is made
        val name = activity.findViewById<EditText>(R.id.etRename)
        val create = activity.findViewById<android.view.View>(R.id.tvCreate)
        name.setText("")
        create.tapAtItsCentre()
        // A refused name gives no event to wait for, so the test sleeps a fixed time and runs the
        // looper before checking that nothing happened. A group count still at 1 shows no album
        // was stored.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertEquals(1, runBlocking { db.filterGroupDao.queryCount() })
        name.setText("Trips")
        create.tapAtItsCentre()
        // The page finishing is the sign that Create went through. The result is read from its
        // shadow afterwards.
        waitFor("the new album") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val made = shadowOf(activity).resultIntent.getParcelableExtra<FilterGroup>("FILTER_EXTRA_ALBUM")!!
        assertEquals("Trips", made.name)
        // The new album's uuid is taken from the returned group, so the relationship rows and the
        // filter's groupUUID are checked against whatever uuid the page made.
        assertEquals(listOf("1"), runBlocking { db.filterRelationshipDao.queryFilterByAlbumUUID(made.groupUUID) }.map { it.filterUUID })
        assertEquals(emptyList<String>(), runBlocking { db.filterRelationshipDao.queryFilterByAlbumUUID("old") }.map { it.filterUUID })
        assertEquals(made.groupUUID, runBlocking { db.filterDao.queryByUUID("1") }!!.groupUUID)
    }
}
