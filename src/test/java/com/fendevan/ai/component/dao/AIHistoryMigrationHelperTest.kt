/*
 * Seeds the first history database with one enhance, one image-to-image and one text-to-image row.
 * It then points the test graph's holder at that database and at the current AIHistory DAO, and
 * runs the migration. The test polls until the old database file is gone before checking the moved
 * rows. It checks their order, kit ids, results, inputs, credits and configs, and that a second
 * run adds nothing.
 */
package com.fendevan.ai.component.dao

import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.component.dao.data.EnhancePhotoHistory
import com.fendevan.ai.component.dao.data.ImageToImageHistory
import com.fendevan.ai.component.dao.data.TextToImageHistory
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The AI module start's history move: the first history database's rows (one table per kit) go into the
 * AIHistory table of the graph's database once, with their kit, photos and results, and the old database goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIHistoryMigrationHelperTest {

    @Test
    fun theFirstHistoryDatabaseMovesIntoTheCurrentOneOnce() {
        val app = RuntimeEnvironment.getApplication()
        val old = AIHistoryDatabase.getDatabase(app)
        runBlocking {
            old.getEnhancePhotoDao().insert(
                EnhancePhotoHistory(dallaTorId = "upscale", timeUs = 5, imageSavePath = "/p/in.png", imageSize = "40x30", imageList = listOf("/p/up.png"), vendorId = "VNFlow", generateConfigJsonString = "{}")
            )
            old.getImageToImageDao().insert(
                ImageToImageHistory(timeUs = 6, imageSavePath = "/p/edit.png", imageMaskSavePath = "/p/mask.png", imageSize = "8x8", imageList = listOf("/p/e1.png", "/p/e2.png"), generateConfigJsonString = "{}")
            )
            old.getTextToImageDao().insert(TextToImageHistory(timeUs = 7, imageList = listOf("/p/t.png"), costCredits = 2f, generateConfigJsonString = "{\"prompt\":\"cat\"}"))
        }
        // The holder answers only the two members given here; a call for any other member throws
        // UnsupportedOperationException.
        LoopbackAIMarket(app).use { graph ->
            LoopbackAIMarket.install(emptyMap(), mapOf("getAIHistoryDatabase" to old, "getAIHistoryDao" to graph.dao))

            AIHistoryMigrationHelper().migrate(app)
            val deadline = System.currentTimeMillis() + 10_000
            // The move finishes in the background, so the test waits for the old file to
            // disappear; the 10-second deadline makes a move that never finishes fail the
            // assertions instead of hanging.
            while (app.getDatabasePath("ai_history.db").exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)

            val moved = runBlocking { graph.dao.getAllHistory() }
            // Rows come back newest first by timeUs (7, 6, 5). Text-to-image rows become
            // text_to_image, image-to-image rows become image_edit, and the enhance row keeps its
            // own id, upscale.
            assertEquals(listOf("text_to_image" to 7L, "image_edit" to 6L, "upscale" to 5L), moved.map { it.dallaTorId to it.timeUs })
            val (text, edit, upscale) = moved
            assertEquals(listOf("/p/t.png"), text.generateResultList.map { it.localSavePath })
            assertEquals(2f, text.costCredits)
            assertEquals("{\"prompt\":\"cat\"}", text.generateConfigJsonString)
            assertEquals(listOf("/p/e1.png", "/p/e2.png"), edit.generateResultList.map { it.localSavePath })
            // The old row's image path and mask path become one upload entry.
            assertEquals(listOf("/p/edit.png" to "/p/mask.png"), edit.uploadImageList.map { it.imageSavePath to it.imageMaskSavePath })
            assertEquals("VNFlow", upscale.vendorId)
            assertEquals("40x30", upscale.uploadImageList.single().imageSize)
            assertFalse(app.getDatabasePath("ai_history.db").exists())

            // once: with the old database gone, a second start moves nothing again
            AIHistoryMigrationHelper().migrate(app)
            // With no file left to wait for, a fixed pause gives any background work of the second
            // run time to finish before the rows are counted.
            Thread.sleep(200)
            assertEquals(3, runBlocking { graph.dao.getAllHistory() }.size)
        }
    }
}
