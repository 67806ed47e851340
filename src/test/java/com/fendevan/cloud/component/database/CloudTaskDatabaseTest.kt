/*
 * Builds CloudTaskDatabase in memory for each test, with main-thread queries allowed, and closes
 * it afterwards. The test checks that the backup-task DAO lists one project's tasks in insert
 * order, updates a stored row, and deletes another row.
 */
package com.fendevan.cloud.component.database

import androidx.room.Room
import app.db.entity.BackupTask
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudTaskDatabaseTest {

    private lateinit var db: CloudTaskDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CloudTaskDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * One letter fills fileMd5, uniqueId and the paths, so each task is told apart by md5 alone.
     */
    private fun task(projectId: String, md5: String) =
        BackupTask(projectId = projectId, fileMd5 = md5, uniqueId = md5, cacheFilePath = "/c/$md5", relativePath = md5)

    @Test
    fun backupTasksOfAProjectAreListedAndUpdatedByTheirGeneratedId() = runBlocking {
        val dao = db.backupTaskDao()
        dao.insertAll(listOf(task("p1", "a"), task("p1", "b"), task("p2", "c")))
        val tasks = dao.findByProjectId("p1")
        // Only p1's tasks are returned, a before b, and p2's task is left out.
        assertEquals(listOf("a", "b"), tasks.map { it.fileMd5 })

        // The copy is made from a row read back from the DAO, so it keeps its generated id and
        // update targets that stored row.
        dao.update(tasks[0].copy(mediaType = 2))
        assertEquals(2, dao.findByProjectId("p1").first { it.fileMd5 == "a" }.mediaType)
        // delete returns the count of rows removed, 1 here.
        assertEquals(1, dao.delete(tasks[1]))
        assertEquals(listOf("a"), dao.findByProjectId("p1").map { it.fileMd5 })
    }
}
