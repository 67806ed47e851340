/*
 * Exercises the material Room database through an in-memory instance, built fresh for each test
 * and closed afterwards. Main-thread queries are allowed so runBlocking bodies can call the DAOs
 * directly. Materials are inserted first because favorite and recent-use reads join on material
 * id. A favorite whose material is absent still comes back, with a null material. The tests cover
 * the converted columns of a material row, newest-first ordering, per-category counts, limit and
 * offset paging, and replacement of a repeated recent use.
 */
package com.fendevan.flowmaterial.database

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import androidx.room.Room
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.model.MaterialRecentUse
import com.fendevan.flowmaterial.api.model.Tag
import com.fendevan.flowmaterial.api.model.Thumbnail
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The material library's local store: favorites and recent use joined to their materials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])  // the int-list converter reads the app's Gson
class MaterialDatabaseTest {

    private lateinit var db: MaterialDatabase

    @Before
    fun setUp() {
        // An in-memory database starts empty and vanishes on close, so no clearing step is needed.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MaterialDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Fills the converted columns: a Thumbnail, a tag list and an Int list of frame durations.
     * screen is not passed, and it is checked below to read back as null.
     */
    private fun material(id: String) = Material(
        categoryId = "stickers", uniqueId = id, name = "m$id", suffix = "png",
        thumbnail = Thumbnail("https://x/$id.png", 10, 20), tags = listOf(Tag("cat"), Tag("dog")),
        framesDurations = listOf(40, 60)
    )

    @Test
    fun materialRowKeepsTagsFramesAndThumbnail() = runBlocking {
        db.materialDao().insert(material("a"))
        val back = db.materialDao().findById("a")!!
        assertEquals(listOf("cat", "dog"), back.tags.map { it.name })
        assertEquals(listOf(40, 60), back.framesDurations)
        // Relies on Thumbnail's equals matching field for field after the round trip.
        assertEquals(Thumbnail("https://x/a.png", 10, 20), back.thumbnail)
        assertNull(back.screen)
    }

    @Test
    fun favoritesJoinTheirMaterialNewestFirstAndCountPerCategory() = runBlocking {
        db.materialDao().insertAll(listOf(material("a"), material("b")))
        db.favoriteDao().insert(MaterialFavorite("a", "sticker", 100))
        db.favoriteDao().insert(MaterialFavorite("b", "sticker", 200))
        // A favorite with no material row behind it: the join keeps it, with a null material.
        db.favoriteDao().insert(MaterialFavorite("gone", "background", 300))

        // first() takes the Flow's current emission and stops collecting.
        val all = db.favoriteDao().getAllFavorites().first()
        // Sorted by the last constructor value, highest first: 300, 200, 100.
        assertEquals(listOf("gone", "b", "a"), all.map { it.materialFavorite.materialId })
        assertNull(all[0].material)
        assertEquals("mb", all[1].material!!.name)
        // Counted per category, so the "background" favorite is left out, giving 2.
        assertEquals(2, db.favoriteDao().countFavorites("sticker").first())

        // Deletion is by material id, and the count Flow queried again afterwards gives 1.
        db.favoriteDao().deleteFavorite("b")
        assertNull(db.favoriteDao().findFavorite("b"))
        assertEquals(1, db.favoriteDao().countFavorites("sticker").first())
    }

    @Test
    fun recentUsePagesNewestFirstAndAReuseReplacesTheRow() = runBlocking {
        db.materialDao().insertAll(listOf(material("a"), material("b"), material("c")))
        val recent = db.recentUseDao()
        recent.insert(MaterialRecentUse("a", "sticker", 1))
        recent.insert(MaterialRecentUse("b", "sticker", 2))
        recent.insert(MaterialRecentUse("c", "text", 3))
        // Using "a" again at time 5 replaces its row rather than adding one, so "a" now sorts
        // ahead of "b".
        recent.insert(MaterialRecentUse("a", "sticker", 5))

        // After the category come limit 1 and offset 0. That gives the newest sticker use, "a" at
        // time 5. "c" is excluded as a text use.
        val page = recent.getRecentUsesPaged("sticker", 1, 0)
        assertEquals(listOf("a"), page.map { it.materialRecentUsed.materialId })
        assertEquals("ma", page[0].material!!.name)
        // Offset 1 skips "a" and yields "b". Had the reuse added a second row, a duplicate "a"
        // would sit here instead.
        assertEquals(listOf("b"), recent.getRecentUsesPaged("sticker", 1, 1).map { it.material!!.uniqueId })
        recent.deleteRecentUse("a")
        assertEquals(listOf("b"), recent.getRecentUses("sticker").map { it.materialRecentUsed.materialId })
    }
}
