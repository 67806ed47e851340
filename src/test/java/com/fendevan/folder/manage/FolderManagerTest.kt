/*
 * Runs FolderManager against an in-memory DraftFolderDatabase rebuilt before each test, reading
 * results back through the folder and attribution DAOs. The tests cover trashing and restoring
 * drafts, including restoring into a deleted folder, filing a draft once, moving a trashed draft,
 * and how filing updates a user folder's lastOperationTimes.
 */
package com.fendevan.folder.manage

import androidx.room.Room
import app.draft.dao.DraftFolderDao
import com.fendevan.folder.dao.DraftFolderDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The folder rules behind moving, trashing and restoring drafts. */
@RunWith(RobolectricTestRunner::class)
class FolderManagerTest {

    private lateinit var db: DraftFolderDatabase
    private lateinit var manager: FolderManager

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh in-memory database for each test; main-thread queries let runBlocking call the
        // DAOs on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, DraftFolderDatabase::class.java).allowMainThreadQueries().build()
        manager = FolderManager(context, DraftPreference(context), db.folderDao(), db.attributionDao())
    }

    @After
    fun tearDown() = db.close()

    /**
     * The attribution row for a draft path, or null when the draft is not filed.
     */
    private suspend fun folderOf(path: String) = db.attributionDao().findByDraftPath(path)

    @Test
    fun trashedDraftsGoBackToTheirFolderOrToTheDefaultOneWhenItIsGone() = runBlocking {
        // Each new folder is created with one draft path, so each path's attribution row holds its
        // folder's UUID.
        manager.createDraftFolder(null, "Trips", "", 1, listOf("/d/a"))
        manager.createDraftFolder(null, "Old", "", 2, listOf("/d/b"))
        val trips = folderOf("/d/a")!!.folderUUID
        val old = db.folderDao().findByUUID(folderOf("/d/b")!!.folderUUID)!!

        manager.moveDraftsToTrash(listOf("/d/a", "/d/b"))
        // A trashed draft is no longer listed under its folder, yet the restore below still finds
        // that folder.
        assertTrue(db.attributionDao().findByFolderUUID(trips).isEmpty())
        // Deletes "Old" directly through the DAO, so that restoring "/d/b" has no folder to go
        // back to.
        db.folderDao().delete(old)
        manager.restoreDraftsFromTrash(listOf("/d/a", "/d/b"))

        assertEquals(trips, folderOf("/d/a")!!.folderUUID)
        assertFalse(folderOf("/d/a")!!.inTrash)
        // With its folder gone, "/d/b" falls back to the default folder.
        assertEquals(FolderManager.defaultFolderUUID, folderOf("/d/b")!!.folderUUID)
        assertFalse(folderOf("/d/b")!!.inTrash)
        manager.deleteCompletely(listOf("/d/a"))
        // deleteCompletely removes the attribution row entirely, rather than marking it trashed.
        assertNull(folderOf("/d/a"))
    }

    @Test
    fun aDraftIsFiledOnceAndMovingItKeepsOneRowOutOfTrash() = runBlocking {
        manager.tidDraftToFolder(null, "/d/x")
        // A second filing into another folder leaves the first filing in place.
        manager.tidDraftToFolder("elsewhere", "/d/x")
        manager.tidDraftToFolder(null, "/p/TempData01")
        assertEquals(FolderManager.defaultFolderUUID, folderOf("/d/x")!!.folderUUID)
        // The "/p/TempData01" path is expected to stay unfiled.
        assertNull(folderOf("/p/TempData01"))

        manager.createDraftFolder(null, "New", "", 3, emptyList())
        val target = db.folderDao().observeAllOnce().single { it.folderName == "New" }
        // The draft is trashed before the move, so the move must also bring it out of trash.
        manager.moveDraftsToTrash(listOf("/d/x"))
        manager.moveDrafts(FolderManager.defaultFolderUUID, target.uniqueId, listOf("/d/x"))

        val moved = folderOf("/d/x")!!
        assertEquals(target.uniqueId, moved.folderUUID)
        assertFalse(moved.inTrash)
        assertEquals(1, db.attributionDao().findAllByFolderUUID(target.uniqueId).size)
        // One row under the target and none under the default show that the move did not leave a
        // copy behind.
        assertTrue(db.attributionDao().findAllByFolderUUID(FolderManager.defaultFolderUUID).isEmpty())
    }

    @Test
    fun filingIntoAUserFolderMarksItOperatedButBuiltInFoldersKeepTheirRank() = runBlocking {
        manager.createDraftFolder(null, "Mine", "", 4, emptyList())
        val mine = db.folderDao().observeAllOnce().single()
        // Setting lastOperationTimes to 1 gives a baseline, so the greater-than check below shows
        // that filing changed it.
        db.folderDao().update(mine.copy(lastOperationTimes = 1L))

        manager.tidDraftToFolder(mine.uniqueId, "/d/y")
        assertTrue(db.folderDao().findByUUID(mine.uniqueId)!!.lastOperationTimes > 1L)
        assertTrue(FolderManager.isUserFolder(mine.uniqueId))
        // The import folder is built in, so it does not count as a user folder.
        assertFalse(FolderManager.isUserFolder(FolderManager.importFolderUUID))
    }

    /**
     * Takes the first emission of the observing flow as a one-off snapshot.
     */
    private suspend fun DraftFolderDao.observeAllOnce() = observeAll().first()
}
