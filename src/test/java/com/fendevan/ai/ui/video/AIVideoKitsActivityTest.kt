/*
 * Robolectric tests that drive the text-to-video and image-to-video screens against the test's own
 * AI graph. fillAIGraph starts the graph's vendor server, installs the vendors and registers the
 * view-model factories the screens look up, so every test calls it before opening a screen.
 * openKit installs a kit and launches the screen with that kit as its Mavericks argument. The two
 * generation tests then go through generate, which types, taps and polls the history table, and
 * compare the graph's request log. The third test seeds a completed history record and walks
 * history, success page and save instead.
 */
package com.fendevan.ai.ui.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.VideoOutput
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.history.list.AIHistoryListViewModel
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelCreator
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelFactory
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The video kits with a vendor of the AI market: text to video sends the typed prompt, image to
 * video the photo it was opened with, to the vendor's server (a loopback one) with the user's key
 * (the vendor's answer needs the JS engine, so the generation ends failed); a finished video
 * opened from the kit's history is shown and saved to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIVideoKitsActivityTest {

    /**
     * Read through a getter each time, so it always gives the application Robolectric set up for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the graph is built on first use inside a test, after Robolectric has created the
     * application.
     */
    private val graph by lazy { LoopbackAIMarket(app) }
    private val db get() = graph.db
    /**
     * The graph's record of the calls its vendor server received, one string per request; the
     * generation tests compare the whole list.
     */
    private val requests get() = graph.requests
    private val vendor get() = graph.vendor

    /**
     * Closes the graph after every test; because graph is lazy, this call would also build it in a
     * test that never used it.
     */
    @After
    fun tearDown() = graph.close()

    /** What the AI graph (here the test's own) gives the kits; the market on the local server. */
    private fun fillAIGraph() {
        // The steps run in a fixed order: the vendor server starts, the vendors are installed, and
        // only then are the factories registered with the market.
        graph.startVendorServer()
        graph.installVendors()
        // The factories get lambdas for the application and the graph's request, so those are read
        // only when a factory creates its view model, not here.
        val factories = mapOf(
            TextToVideoViewModel::class.java to TextToVideoViewModelProvider.create(TextToVideoViewModelFactory.create({ app }, { graph.request })).get(),
            ImageToVideoViewModel::class.java to ImageToVideoViewModelProvider.create(ImageToVideoViewModelFactory.create({ app }, { graph.request })).get(),
            AIHistoryListViewModel::class.java to AIHistoryListViewModelFactory.create(AIHistoryListViewModelCreator.create { graph.dao }).get(),
        )
        // The graph's pending factory is joined with the three above using map +, where the
        // right-hand entry wins on a duplicate key.
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())
    }

    /**
     * Polls on the real clock: each round sleeps 20 ms so background threads make progress, then
     * advances the paused main looper by 20 ms so posted and delayed main-thread work runs. With
     * the default 10_000 ms that is at most about 500 rounds. On timeout it returns silently and
     * leaves the next assertion to report the failure.
     */
    private fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The vendor's kit [kitId] (its model: [model]), installed, and [screen] opened on it with [photos]. */
    private fun <A : Activity> openKit(screen: Class<A>, kitId: String, model: String = "", vararg photos: AIMediaInputFile): A {
        // The installed kit argument is copied with the given photos as its input files; with no
        // photos the list is empty.
        val argument = graph.installKit(kitId, model).copy(inputFiles = photos.toList())
        // The argument goes under the "mavericks:arg" extra, the key Mavericks reads a screen's
        // argument from; setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(screen, Intent(app, screen).putExtra("mavericks:arg", argument)).setup().get()
    }

    /** Types [prompt], taps generate once it is enabled, and waits for the generation's end. */
    private fun generate(activity: AIKitImageMvRxActivityWithBinding<*>, prompt: String) {
        // Typing and tapping happen only after the screen has enabled this button.
        val button = activity.findViewById<TextView>(R.id.btnGenerate)
        idleUntil { button.isEnabled }
        activity.findViewById<EditText>(R.id.etPrompt).setText(prompt)
        button.performClick()
        // Waits until the history holds exactly one record and its status is "failed";
        // singleOrNull turns a second record into a null, which keeps the wait going until the
        // timeout.
        idleUntil { runBlocking { db.aiHistoryDao().getAllHistory() }.singleOrNull()?.status == "failed" }
        // The fragment stack must be exactly the config page and then the generating page, so no
        // success page was pushed.
        assertEquals(listOf(FragmentTag.GenerateConfig, FragmentTag.Generating), activity.fragmentTags)
        // The check is textual: for "a fox running" it looks for "prompt":"a fox running" in the
        // stored JSON, so a prompt that JSON escapes would not match.
        assertTrue(runBlocking { db.aiHistoryDao().getAllHistory() }.single().generateConfigJsonString.contains("\"prompt\":\"$prompt\""))
    }

    @Test
    fun textToVideoSendsTheTypedPrompt() {
        fillAIGraph()
        generate(openKit(TextToVideoActivity::class.java, "text_to_video"), "a fox running")
        // Exactly one request was made: a POST to the text-to-video path with the user's bearer
        // key and an empty bracket, since no photo was attached.
        assertEquals(listOf("POST /v1/text_to_video Bearer sk-test []"), requests)
    }

    @Test
    fun imageToVideoSendsItsPhoto() {
        fillAIGraph()
        // mkdirs creates pick/ first, because opening the output stream needs an existing parent
        // folder.
        val photo = File(app.filesDir, "pick/beach.png").apply { parentFile!!.mkdirs() }
        // Writes a real 30×20 blue PNG, so the kit is given a decodable image.
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // This fragment, with its trailing comma, is handed to installKit as the kit's model and
        // names "image" as the platform field of the image source.
        val model = """"imageInfo":{"source":{"platformFieldName":"image"}},"""
        generate(openKit(ImageToVideoActivity::class.java, "image_to_video", model, AIMediaInputFile(filePath = photo.path)), "waves roll in")
        // The bracket now holds "image", the field name set in the model above, where text to
        // video had none.
        assertEquals(listOf("POST /v1/image_to_video Bearer sk-test [image]"), requests)
    }

    /** A finished video picked from the kit's history is shown on the success page, and "save" puts it in the gallery. */
    @Test
    fun aFinishedVideoIsShownAndSaved() {
        fillAIGraph()
        // The file only needs to exist with some content: the test checks the success page and the
        // gallery insert, not playback.
        val video = File(app.filesDir, "ai/fox.mp4").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0, 0, 0, 24, 'f'.code.toByte())) }
        val output = VideoOutput.create(videoUrl = "", videoPath = video.path)
        runBlocking {
            // The record is stored as completed, with the video output's type and JSON, under the
            // kit id opened below and the graph's vendor, so the kit's history has one entry to
            // list.
            db.aiHistoryDao().insert(
                AIHistory.ofImages(dallaTorId = "text_to_video", timeUs = 7L, vendorId = vendor.id, generateConfigJsonString = """{"prompt":"a fox"}""")
                    .copy(outputType = output.type, outputDataJson = output.toJsonString(), status = "completed")
            )
        }
        val kit = openKit(TextToVideoActivity::class.java, "text_to_video")
        // Taps the kit's history button.
        kit.findViewById<android.view.View>(R.id.ivHistory).performClick()
        // rvList can be missing until the history page is shown, hence the safe call; the wait
        // ends when exactly one row is laid out.
        idleUntil { kit.findViewById<RecyclerView>(R.id.rvList)?.childCount == 1 }
        kit.findViewById<RecyclerView>(R.id.rvList).getChildAt(0).performClick()
        // Waits for both conditions: the success tag on top of the stack and its result container
        // inflated, so the lookups below find views.
        idleUntil { kit.fragmentTags.lastOrNull() == FragmentTag.GenerateSuccess && kit.findViewById<LinearLayout>(R.id.llResults) != null }
        assertTrue(kit.supportFragmentManager.findFragmentById(R.id.flContent) is TextToVideoGenerateSuccessFragment)
        // One child in the results container, for the one stored video.
        assertEquals(1, kit.findViewById<LinearLayout>(R.id.llResults).childCount)

        kit.findViewById<TextView>(R.id.btnSave).performClick()
        // Robolectric's shadow content resolver records each insert, and that record is how the
        // save is observed.
        val resolver = shadowOf(app.contentResolver)
        idleUntil { resolver.insertStatements.isNotEmpty() }
        val saved = resolver.insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.uri)
        // Pairing MIME type and display name checks both in one assertion: video/mp4, and "fox",
        // the file name without its extension.
        assertEquals("video/mp4" to "fox", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE) to saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
