/*
 * Runs the folder database in memory, both the two DAOs on their own and
 * LoadDraftUtils.loadAllFolderAndDraft, which joins folders with their draft attributions into one
 * flow. Each test builds a fresh database and closes it afterwards.
 */
package com.fendevan.folder.utils

import androidx.room.Room
import com.fendevan.folder.dao.DraftAttribution
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.dao.DraftFolderDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadDraftUtilsTest {

    private lateinit var db: DraftFolderDatabase

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the non-suspending DAO calls run on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DraftFolderDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Only the folder uuid, the draft path and the trash flag vary between rows.
     */
    private fun draft(folder: String, path: String, inTrash: Boolean = false) =
        DraftAttribution(folderUUID = folder, objectIdentifier = path, objectType = 0, inTrash = inTrash, createTimes = 1L)

    @Test
    fun foldersCountTheirDraftsOutsideTrashLatestOperatedFirst() = runBlocking {
        val folders = db.folderDao()
        folders.insertAll(listOf(DraftFolder("old", "Old", lastOperationTimes = 1), DraftFolder("new", "New", lastOperationTimes = 5)))
        // Folder "old" holds one live draft and one trashed draft; folder "new" holds one live
        // draft.
        db.attributionDao().insertAll(listOf(draft("old", "/d/a"), draft("old", "/d/b", inTrash = true), draft("new", "/d/c")))

        // first() takes the flow's first emission, a pair of the folder list and all attributions.
        val (loaded, attributions) = LoadDraftUtils.loadAllFolderAndDraft(folders, db.attributionDao()).first()

        // Folders come out by lastOperationTimes, highest first: 5 before 1.
        assertEquals(listOf("new", "old"), loaded.map { it.uniqueId })
        val old = loaded.last()
        // The trashed /d/b is left out of the count and the path list, yet the attribution list
        // still holds all three rows.
        assertEquals(1, old.folderChildrenCount)
        assertEquals(listOf("/d/a"), old.folderChildrenPathList)
        assertEquals(3, attributions.size)
    }

    @Test
    fun folderRowsAreFoundUpdatedAndDeletedByTheirUuid() = runBlocking {
        val folders = db.folderDao()
        folders.insert(DraftFolder("f", "Trips"))
        assertTrue(folders.existsByUUID("f"))
        folders.update(DraftFolder("f", "Holidays"))
        assertEquals("Holidays", folders.findByUUID("f")!!.folderName)
        // delete matches the row by uuid alone, here a DraftFolder built with only "f", and
        // returns the number of rows removed.
        assertEquals(1, folders.delete(DraftFolder("f")))
        assertFalse(folders.existsByUUID("f"))
    }
}
