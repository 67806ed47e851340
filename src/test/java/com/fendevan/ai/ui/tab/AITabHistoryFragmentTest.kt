/*
 * A Robolectric test stores one completed image generation through the test graph's DAO, shows the
 * history fragment in a bare FragmentActivity, taps the tile that appears, and checks that the
 * preview activity it starts gets the saved image path. The view-model factory is installed before
 * the fragment exists, so the fragment reads the test's database. The lazy graph is shared by the
 * test and tearDown, which closes it after each test.
 */
package com.fendevan.ai.ui.tab

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The AI history tab: a saved generation is listed, and a tap on it opens its results in
 * the history preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AITabHistoryFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created on first use inside the test; tearDown then closes the same instance.
     */
    private val graph by lazy { LoopbackAIMarket(app) }

    @After
    fun tearDown() = graph.close()

    /**
     * Polls for up to 10 seconds of wall time and returns quietly on timeout, leaving the failure
     * to the caller's assertions. Each round sleeps 20 ms so background threads can progress, then
     * runs 20 ms of main-looper work.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun aSavedResultIsListedAndATapOpensItsPreview() {
        // This must come before the fragment is added; otherwise its view model would not be wired
        // to the graph's DAO and manager.
        LoopbackAIMarket.install(mapOf(
            AITabHistoryViewModel::class.java to AITabHistoryMavericksFactory.provider(
                AITabHistoryViewModelFactory.create({ app }, { graph.dao }, { graph.manager })).get(),
            graph.pendingFactory(),
        ))
        // A real 20x10 PNG is written so the stored path names an existing image whose size
        // matches imageWidth and imageHeight.
        val file = File(app.filesDir, "ai/tab.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Blocks until the row is stored, so the fragment's first load already sees it; copy sets
        // status to "completed".
        runBlocking {
            graph.dao.insert(AIHistory.ofImages(dallaTorId = "text_to_image", timeUs = 2_000L,
                outputImages = listOf(GenerateImageResultInfo(localSavePath = file.path, imageWidth = 20, imageHeight = 10))).copy(status = "completed"))
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AITabHistoryFragment()).commitNow()
        var tile: View? = null
        // clRoot exists only once the list has rendered an item; the lambda also keeps the found
        // view for the click.
        idleUntil { activity.findViewById<View>(R.id.clRoot).also { tile = it } != null }
        assertNotNull("the saved result is not listed", tile)

        tile!!.performClick()
        // peek does not consume the intent; nextStartedActivity on the next line does.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AIHistoryPreviewActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val items = started.getParcelableArrayListExtra<HistoryItem>("EXTRA_HISTORY_LIST")!!
        // Exactly one preview item is expected, pointing at the file written above.
        assertEquals(listOf(file.path), items.map { it.savePath })
    }
}
