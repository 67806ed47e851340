/*
 * Checks the font Room database on a fresh in-memory instance for each test. Fonts go in through
 * the font DAO and come back with their list columns intact. They are then counted and filtered by
 * local type and download status, and deleted by category and type, while favourites are checked
 * through their own DAO. setUp builds the database before every test and tearDown closes it, so no
 * rows carry over from one test to the next.
 */
package com.fendevan.data.database

import androidx.room.Room
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontFavorite
import com.fendevan.videogenerator.font.FontImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The font store the font manager keeps (Room, through the hand-written DAO code): rows, their list columns, status queries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontDatabaseTest {
    private lateinit var db: FontDatabase

    @Before
    fun setUp() {
        // Room refuses queries on the main thread unless allowMainThreadQueries is set, and under
        // Robolectric the test body runs on that thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FontDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun aServerFontIsStoredWithItsListsAndFoundByTypeAndDownloadState() = runBlocking {
        val dao = db.fontDao
        dao.insert(Font(postScriptName = "Serif-Bold", tags = listOf("serif", "bold"), languageCode = listOf("en"),
            images = listOf(FontImage(height = 20, url = "u", width = 80)), localType = 2001, localCategory = "server"))
        // A second font with a different type and category stays behind as the control row for the
        // delete further down.
        dao.insert(Font(postScriptName = "Mine", localType = 1001, localCategory = "imported"))

        val stored = dao.queryByPostScriptName("Serif-Bold").single()
        assertEquals(listOf("serif", "bold"), stored.tags)
        assertEquals(listOf("en"), stored.languageCode)
        assertEquals(80, stored.images!!.single().width)
        assertEquals(1, dao.queryCountByLocalType(2001))
        // The new row's download status does not yet match 3, so the type-and-status query comes
        // back empty until the update below.
        assertEquals(0, dao.queryByLocalTypeAndDownloadStatus(2001, 3).size)

        stored.downloadStatus = 3
        dao.update(stored)
        assertEquals("Serif-Bold", dao.queryByLocalTypeAndDownloadStatus(2001, 3).single().postScriptName)

        // Only rows that match both category "server" and type 2001 are removed, which is why
        // "Mine" is the one row left.
        dao.deleteByLocalCategoryAndLocalType("server", 2001)
        assertEquals(listOf("Mine"), dao.loadAllFont().map { it.postScriptName })

        db.fontFavoriteDao.insertAll(arrayOf(FontFavorite(postScriptName = "Mine"), FontFavorite(postScriptName = "Gone")))
        // Deleting "Gone" leaves the other favourite in place.
        db.fontFavoriteDao.deleteFormPostScriptName("Gone")
        assertEquals(listOf("Mine"), db.fontFavoriteDao.loadAllFontFavorite().map { it.postScriptName })
    }
}
