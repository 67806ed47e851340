/*
 * Exercises the AIHistory DAO of NewAIHistoryDatabase and the history helpers, using an in-memory
 * database built before each test and closed after it. Image histories are built with
 * AIHistory.ofImages, read back through getAllHistory, and unpacked with toImageInput and
 * toImageOutput. deleteMediaFiles is checked against real files in a temporary folder.
 */
package com.fendevan.ai.component.dao

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import androidx.room.Room
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.deleteMediaFiles
import com.fendevan.ai.component.dao.data.toImageInput
import com.fendevan.ai.component.dao.data.toImageOutput
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The AI history: what a generation stores and what the history screens read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIHistoryStoreTest {

    /**
     * TemporaryFolder provides real files on disk for the deletion test and removes them after it.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var db: NewAIHistoryDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewAIHistoryDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun imageHistoriesReadBackNewestFirstWithTheirInputsAndOutputs() = runBlocking {
        val dao = db.aiHistoryDao()
        val input = UploadImageInfo(imageSavePath = "/in/a.jpg", imageWidth = 3, imageHeight = 4)
        val output = GenerateImageResultInfo(resourceUrl = "https://x/1.png", localSavePath = "/out/1.png")
        // Two histories with timeUs 1 and 2 share one input; only the later one gets an output.
        dao.insert(AIHistory.ofImages(dallaTorId = "enhance", timeUs = 1L, inputImages = listOf(input)))
        dao.insert(AIHistory.ofImages(dallaTorId = "colorize", timeUs = 2L, inputImages = listOf(input),
            outputImages = listOf(output)))

        val all = dao.getAllHistory()
        // colorize (timeUs 2) is read before enhance (timeUs 1), so a larger timeUs sorts first.
        assertEquals(listOf("colorize", "enhance"), all.map { it.dallaTorId })
        assertEquals(listOf(output), all[0].toImageOutput()!!.results)
        assertEquals(listOf(input), all[0].toImageInput()!!.images)
        // A history built with ofImages and input images has its input type set to "image".
        assertEquals("image", all[0].inputType)
        // Nothing generated yet: no output, whatever the input.
        assertEquals("", all[1].outputType)
        assertEquals(null, all[1].toImageOutput())
    }

    @Test
    fun aHistoryStoredWithOnlyTheResultListStillResolvesItsOutput() = runBlocking {
        val output = GenerateImageResultInfo(localSavePath = "/out/old.png")
        // Built with the plain constructor and only generateResultList, so ofImages sets no output
        // type; toImageOutput must still find the result.
        db.aiHistoryDao().insert(AIHistory(dallaTorId = "old", timeUs = 5L, generateResultList = listOf(output)))

        val stored = db.aiHistoryDao().getAllHistory().single()
        assertEquals(listOf(output), stored.toImageOutput()!!.results)
    }

    @Test
    fun deletingAHistoryRemovesItsSavedOutputsAndInputs() = runBlocking {
        val generated = folder.newFile("generated.png")
        val uploaded = folder.newFile("uploaded.jpg")
        val history = AIHistory.ofImages(
            inputImages = listOf(UploadImageInfo(imageSavePath = uploaded.path)),
            outputImages = listOf(GenerateImageResultInfo(localSavePath = generated.path))
        )

        // Expected to delete both files the history names: the output at its localSavePath and the
        // input at its imageSavePath.
        history.deleteMediaFiles()

        assertFalse(generated.exists())
        assertFalse(uploaded.exists())
        // Only the named files go; the folder holding them stays.
        assertTrue(folder.root.exists())
    }
}
