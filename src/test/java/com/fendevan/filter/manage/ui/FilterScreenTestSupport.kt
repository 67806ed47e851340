package com.fendevan.filter.manage.ui

import android.content.Intent
import android.os.Looper
import com.airbnb.mvrx.withState
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.manage.ui.create.CreateAlbumActivity
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModel
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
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

/**
 * Opens the new album page on [intent] as a user sees it: its view model picks its first album on its store's thread, and the
 * page binds that album once started (a start before the pick binds none).
 */
fun createAlbumPage(intent: Intent): ActivityController<CreateAlbumActivity> {
    val page = Robolectric.buildActivity(CreateAlbumActivity::class.java, intent).create()
    val viewModel = ReflectionHelpers.getField<Lazy<CreateAlbumViewModel>>(page.get(), "viewModel\$delegate").value
    waitFor("its first album") { withState(viewModel) { it.selectAlbum } != null }
    return page.start().postCreate(null).resume().visible()
}
