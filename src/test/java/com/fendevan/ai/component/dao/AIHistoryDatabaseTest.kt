/*
 * Round-trips rows through three per-kit DAOs of an in-memory AIHistoryDatabase. Whole rows are
 * compared by data-class equality, so every column, including the list columns, must survive
 * storage unchanged.
 */
package com.fendevan.ai.component.dao

import androidx.room.Room
import app.common.TestApplication
import com.fendevan.ai.component.dao.data.EnhancePhotoHistory
import com.fendevan.ai.component.dao.data.IDPhotoHistory
import com.fendevan.ai.component.dao.data.TextToImageHistory
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The per-kit history tables of the first AI history database: rows stored, updated and deleted column for column. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIHistoryDatabaseTest {

    @Test
    fun eachKitTableKeepsItsRowsColumnForColumn() = runBlocking {
        // An in-memory database with main-thread queries lets the blocking test call the DAOs
        // directly; finally closes it even when an assertion fails.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AIHistoryDatabase::class.java)
            .allowMainThreadQueries().build()
        try {
            val enhance = EnhancePhotoHistory(dallaTorId = "colorize", timeUs = 7L, imageSavePath = "/a.png", imageSize = "3x4",
                imageList = listOf("/o/1.png", "/o/2.png"), costCredits = 1.5f, redeemSource = "credit", vendorId = "v",
                vendorModelId = "m", generateConfigJsonString = "{}")
            // insert returns the generated row id, and copying it into the expected row makes the
            // equality check hold against what getAll reads back.
            val id = db.getEnhancePhotoDao().insert(enhance).toInt()
            assertEquals(listOf(enhance.copy(id = id)), db.getEnhancePhotoDao().getAll())
            db.getEnhancePhotoDao().update(enhance.copy(id = id, imageSize = "4x3"))
            assertEquals("4x3", db.getEnhancePhotoDao().getAll().single().imageSize)

            val idPhoto = IDPhotoHistory(dallaTorId = "id_photo", sizeDescription = "35x45", generateConfigJsonString = "{}")
            // The two rows differ only in timeUs, and both are expected back, so identical size
            // descriptions are kept as separate rows.
            db.getIdPhotoDao().insertAll(listOf(idPhoto, idPhoto.copy(timeUs = 2L)))
            assertEquals(listOf("35x45", "35x45"), db.getIdPhotoDao().getAll().map { it.sizeDescription })

            val text = TextToImageHistory(timeUs = 3L, imageList = listOf("/t.png"), generateConfigJsonString = "{\"p\":1}")
            val saved = text.copy(id = db.getTextToImageDao().insert(text).toInt())
            assertEquals(listOf(saved), db.getTextToImageDao().getAll())
            // delete returns the number of rows removed: 1 for the saved row, after which the
            // table reads back empty.
            assertEquals(1, db.getTextToImageDao().delete(saved))
            assertEquals(emptyList<TextToImageHistory>(), db.getTextToImageDao().getAll())
        } finally {
            db.close()
        }
    }
}
