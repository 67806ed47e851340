/*
 * Runs the custom filter creation screen under Robolectric against an emptied filter database and
 * follows one save from start to finish. The test waits for the album label to fill, checks that
 * save stays off while the name is empty, types a name padded with spaces, taps save and waits for
 * the screen to finish. It then reads the filter from the result intent and looks its row up in
 * the database. The name must come back trimmed, and the stored row must point at the group whose
 * category is "Custom".
 */
package com.fendevan.filter.manage.ui.custom

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import app.common.TestApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A named custom filter is saved into the "Custom" album (made on first use) and handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CustomCreateFilterActivityTest {

    @Test
    fun saveStoresTheNamedFilterInTheCustomAlbumAndReturnsIt() {
        // Starting from an empty database means a "Custom" group can exist afterwards only if the
        // screen created it.
        emptyFilterDatabase()
        // a device always has an id (the custom filter records it); Robolectric leaves it unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val controller = Robolectric.buildActivity(CustomCreateFilterActivity::class.java).setup()
        val activity = controller.get()
        // Save is checked twice: before a name is typed, and when tapped.
        val save = activity.findViewById<TextView>(R.id.tvSave)
        // no name yet: the album is picked, but saving is off
        waitFor("the Custom album") { activity.findViewById<TextView>(R.id.tvFilterFolder).text.isNotEmpty() }
        assertEquals(false, save.isEnabled)

        // The spaces on both sides are deliberate; the later check expects plain "Dusk", so the
        // screen must trim the name before it stores it.
        activity.findViewById<EditText>(R.id.etFilterName).setText("  Dusk ")
        // Idling the main looper lets the text-change handling run, so save is enabled before it
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        save.tapAtItsCentre()
        // Finishing is the sign that the save has completed and a result has been set.
        waitFor("the result") { activity.isFinishing }

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The extra key must match what the screen writes, spelling included; otherwise the lookup
        // returns null and the !! fails.
        val made = result.getParcelableExtra<Filter>("Filter_EXTRA_CREAETE_CUSTOM_FILTER_RESULT")!!
        assertEquals("Dusk", made.name)
        val db = FilterDatabase.getInstance(RuntimeEnvironment.getApplication())
        val album = runBlocking { db.filterGroupDao.getByCategory("Custom") }
        assertNotNull(album)
        // The filter is read back by its UUID rather than taken from the intent, so this proves
        // the row was written and filed under the Custom group.
        assertEquals(album!!.groupUUID, runBlocking { db.filterDao.queryByUUID(made.filterUUID) }!!.groupUUID)
    }
}
