/*
 * Checks the local template DAO on a fresh in-memory Room database: ids assigned on insert, update
 * and delete keyed by uuid, and the recently-used query's filtering, order and limit.
 */
package com.fendevan.template.component.database

import androidx.room.Room
import com.fendevan.template.component.local.LocalTemplateEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalTemplateDatabaseTest {

    private lateinit var db: LocalTemplateDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalTemplateDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Only uuid, usedTime and creationType vary, and usedTime 0 is the never-used case.
     */
    private fun entity(uuid: String, usedTime: Long = 0, creationType: Int = 1) =
        LocalTemplateEntity(uuid = uuid, sourceType = 1, creationType = creationType, data = "{}",
            lastModifiedTime = 1L, usedTime = usedTime)

    @Test
    fun rowsGetTheirIdOnInsertAndUpdateAndDeleteFindThemByIt() {
        val dao = db.dao()
        // insert2 runs directly, while insert suspends and so runs under runBlocking. The id
        // insert returns is the row id that getByUuid reads back.
        dao.insert2(entity("a"))
        val a = dao.getByUuid("a")!!
        assertTrue(a.id > 0)
        val bId = runBlocking { dao.insert(entity("b")) }
        assertEquals(bId.toInt(), dao.getByUuid("b")!!.id)

        // copy keeps the row's id, so update2 finds the same row.
        dao.update2(a.copy(data = "{\"page\":2}"))
        assertEquals("{\"page\":2}", dao.getByUuid("a")!!.data)
        // deleteByUuid returns the number of rows removed: 1 the first time, 0 once the row is
        // gone.
        assertEquals(1, dao.deleteByUuid("a"))
        assertEquals(0, dao.deleteByUuid("a"))
        assertNull(dao.getByUuid("a"))
    }

    @Test
    fun recentlyUsedLeavesOutNeverUsedRowsAndOtherTypesLatestFirst() {
        val dao = db.dao()
        dao.insert2(entity("never"))
        dao.insert2(entity("older", usedTime = 5))
        dao.insert2(entity("latest", usedTime = 9))
        dao.insert2(entity("music", usedTime = 7, creationType = 2))
        // With types [1] and limit 10, "never" drops out for usedTime 0 and "music" for creation
        // type 2. The rest sort by usedTime descending, 9 then 5, and limit 1 keeps only the
        // first.
        assertEquals(listOf("latest", "older"), dao.getRecentlyUsed(listOf(1), 10)!!.map { it.uuid })
        assertEquals(listOf("latest"), dao.getRecentlyUsed(listOf(1), 1)!!.map { it.uuid })
    }
}
