/*
 * Tests the style DAO on an in-memory database that each test builds fresh and closes. A helper
 * builds styles with fonts, a colour list, an owner id, a timestamp, an optional server id and an
 * upload flag. The tests insert styles for several owners and check that list and Flow reads
 * filter by owner and sort newest first. They also check that nested fonts and colours round-trip,
 * and that the two upload queues separate styles by server id and upload flag.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.room.Room
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The brand-kit style store (LanreZoDatabase through its generated Room code): what LanreZoManager syncs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LanreZoDatabaseTest {

    private lateinit var db: LanreZoDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LanreZoDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * subtitleFont gets only a name, titleFont also a size, and contentFont is not passed, so it
     * reads back null.
     */
    private fun style(local: String, user: Long, time: Long, serverId: String = "", uploaded: Boolean = false) =
        LanreZoStyle(localUniqueId = local, uniqueId = serverId, name = "s$local",
            titleFont = LanreZoStyleFont(postScriptName = "Title-$local", fontSize = 30f),
            subtitleFont = LanreZoStyleFont(postScriptName = "Sub-$local"),
            color = listOf("FF0000", "00FF00"), userId = user, updateTimestampMs = time, isUploadSuccess = uploaded)

    @Test
    fun stylesKeepFontsAndColoursAndListPerUserNewestFirst() = runBlocking {
        val dao = db.styleDao()
        dao.insert(style("a", 7, 100))
        dao.insert(style("b", 7, 200))
        dao.insert(style("c", 8, 300))
        // Only owner 7, sorted by updateTimestampMs descending: b (200) before a (100). c belongs
        // to owner 8.
        val mine = dao.listStyles(7)
        assertEquals(listOf("b", "a"), mine.map { it.localUniqueId })
        val a = mine[1]
        assertEquals("Title-a", a.titleFont?.postScriptName)
        assertEquals(30f, a.titleFont?.fontSize)
        assertEquals("Sub-a", a.subtitleFont?.postScriptName)
        assertEquals(null, a.contentFont)
        assertEquals(listOf("FF0000", "00FF00"), a.color)
        // The Flow read must give the same order as the one-shot list.
        assertEquals(listOf("b", "a"), dao.observeStyles(7).first().map { it.localUniqueId })
    }

    @Test
    fun uploadQueuesSplitNewFromEditedStyles() = runBlocking {
        val dao = db.styleDao()
        dao.insert(style("new", 7, 1))
        dao.insert(style("edited", 7, 2, serverId = "srv-1"))
        dao.insert(style("synced", 7, 3, serverId = "srv-2", uploaded = true))
        dao.insert(style("other", 8, 4))
        // "new" has no server id and lands only in the un-uploaded queue. "edited" has one but is
        // not marked uploaded, so it lands in the un-updated queue. "synced" is in neither, and
        // owner 8's row is excluded from both.
        assertEquals(listOf("new"), dao.observeUnUploadedStyles(7).first().map { it.localUniqueId })
        assertEquals(listOf("edited"), dao.observeUnUpdatedStyles(7).first().map { it.localUniqueId })
        // This count ignores the owner: none of the four inserts sets a type, yet all 4 count as
        // "official".
        assertEquals(4, dao.countStylesByType("official"))
    }
}
