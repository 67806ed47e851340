/*
 * Tests MaterialManager's favorites and folder moves against the app's shared MaterialDatabase,
 * which setUp empties before each test so rows don't carry over. Favoriting stores both the
 * favorite record, tagged with its top category, and the material itself; unfavoriting removes
 * only the favorite. Moving deletes rather than moves a material whose fileMd5 matches one already
 * in the target folder, and rewrites both folders' counts.
 */
package com.fendevan.flowmaterial.component.manager

import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.database.MaterialDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The material library's own folders and favorites (MaterialManager over the app's MaterialDatabase). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialManagerTest {

    /**
     * Both getters look the application and database up on each use, following the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = MaterialDatabase.getDatabase(app)

    /**
     * clearAllTables runs off the main thread, on the IO dispatcher.
     */
    @Before
    fun setUp() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    @Test
    fun favoriteStoresTheMaterialAndUnfavoriteKeepsIt() = runBlocking {
        val manager = MaterialManager(app)
        val sticker = Material(categoryId = "pack", uniqueId = "m1", name = "m1", suffix = "png")
        manager.markFavorites(listOf(sticker), true, "sticker")
        assertEquals("sticker", db.favoriteDao().findFavorite("m1")?.topCategory)
        assertNotNull(db.materialDao().findById("m1"))
        manager.markFavorites(listOf(sticker), false, "sticker")
        assertNull(db.favoriteDao().findFavorite("m1"))
        assertNotNull(db.materialDao().findById("m1"))
    }

    @Test
    fun moveDropsDuplicatesByHashAndRecountsBothFolders() = runBlocking {
        val manager = MaterialManager(app)
        // Folders made by createCategory, with counts set by copy to 2 and 1 to match the rows
        // inserted below.
        val from = manager.createCategory("From", "", 0, "from", "local_import").copy(count = 2)
        val to = manager.createCategory("To", "", 0, "to", "local_import").copy(count = 1)
        db.categoryChildrenDao().insertAll(listOf(from, to))
        // existing in to and duplicate in from share the fileMd5 same; fresh has a different hash.
        val existing = Material(categoryId = "to", uniqueId = "t1", fileMd5 = "same", updateTimeMs = 1)
        val duplicate = Material(categoryId = "from", uniqueId = "f1", fileMd5 = "same")
        val fresh = Material(categoryId = "from", uniqueId = "f2", fileMd5 = "other")
        db.materialDao().insertAll(listOf(existing, duplicate, fresh))

        // The target's current materials are passed so duplicates can be matched by hash; the
        // returned value is the updated source folder.
        val source = manager.moveTo(listOf(duplicate, fresh), from, to, listOf(existing))

        // from loses both materials (count 2 to 0), while to gains only fresh (1 to 2). The
        // duplicate f1 is deleted, and the kept t1 gets a newer updateTimeMs.
        assertEquals(0, source.count)
        assertEquals(0, db.categoryChildrenDao().findByUniqueId("from")?.count)
        assertEquals(2, db.categoryChildrenDao().findByUniqueId("to")?.count)
        assertNull(db.materialDao().findById("f1"))
        assertEquals("to", db.materialDao().findById("f2")?.categoryId)
        assertTrue(db.materialDao().findById("t1")!!.updateTimeMs > 1)
    }
}
