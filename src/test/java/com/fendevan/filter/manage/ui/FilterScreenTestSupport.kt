package com.fendevan.filter.manage.ui

import android.os.Looper
import com.fendevan.data.database.FilterDatabase
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds: the filter screens load and save on background threads. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * The app's own start fills the filter tables once (its "Used" album, the built-in filters): waits for it, then empties
 * the tables, since the database is a process-wide singleton shared by the tests.
 */
fun emptyFilterDatabase(): FilterDatabase {
    waitFor("the filter set-up") { FilterMMKVPreference().run { getFilterIsInit() && getFilterVersion() == 5 } }
    val db = FilterDatabase.getInstance(RuntimeEnvironment.getApplication())
    runBlocking(Dispatchers.IO) { db.clearAllTables() }
    return db
}
