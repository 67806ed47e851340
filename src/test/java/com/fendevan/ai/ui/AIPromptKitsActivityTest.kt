package com.fendevan.ai.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.factory.ShowcaseDownloadHelper
import com.airbnb.mvrx.withState
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.photo.TextToPhotoActivity
import com.fendevan.ai.ui.photo.TextToPhotoViewModel
import com.fendevan.ai.ui.photo.TextToPhotoViewModelFactory
import com.fendevan.ai.ui.photo.TextToPhotoViewModelProvider
import com.fendevan.ai.ui.photoedit.ImageToImageActivity
import com.fendevan.ai.ui.photoedit.ImageToImageMavericksFactory
import com.fendevan.ai.ui.photoedit.ImageToImageViewModel
import com.fendevan.ai.ui.photoedit.ImageToImageViewModelFactory
import com.fendevan.ai.ui.photoedit.brush.CustomBrushActivity
import com.fendevan.ai.ui.photoedit.brush.CustomBrushArgument
import com.fendevan.ai.ui.showcase.AIShowcaseActivity
import com.fendevan.ai.ui.showcase.AIShowcaseArgument
import com.fendevan.ai.ui.showcase.AIShowcaseMavericksFactory
import com.fendevan.ai.ui.showcase.AIShowcaseViewModel
import com.fendevan.ai.ui.showcase.AIShowcaseViewModelFactory
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import media.FileUtils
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
 * The kits that take a prompt (text to photo, image edit) with a vendor of the AI market: the typed
 * prompt goes with the generation to the vendor's server (a loopback one) with the user's key; text
 * to photo's idea button opens the showcase, whose examples come from the downloaded showcase pack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIPromptKitsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }
    private val db get() = graph.db
    private val requests get() = graph.requests

    @After
    fun tearDown() = graph.close()

    /** What the AI graph (here the test's own) gives the kit and the showcase; the market on the local server. */
    private fun fillAIGraph() {
        graph.startVendorServer()
        graph.installVendors(keyApart = true)
        val showcase = ShowcaseDownloadHelper(app, CommonApplication.getAppComponent(app).getAnalytics())
        val factories = mapOf(
            TextToPhotoViewModel::class.java to TextToPhotoViewModelProvider.create(TextToPhotoViewModelFactory.create({ app }, { graph.request })).get(),
            AIShowcaseViewModel::class.java to AIShowcaseMavericksFactory.provider(AIShowcaseViewModelFactory.create({ app }, { showcase })).get(),
            ImageToImageViewModel::class.java to ImageToImageMavericksFactory.provider(ImageToImageViewModelFactory.create({ app }, { graph.request })).get(),
        )
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())
    }

    private fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The vendor's kit [kitId] (its model: [model], the JSON members beside its request), installed, and [screen] opened on it with [photos]. */
    private fun <A : Activity> openKit(screen: Class<A>, kitId: String, model: String = "", vararg photos: AIMediaInputFile): A {
        val argument = graph.installKit(kitId, model).copy(inputFiles = photos.toList())
        return Robolectric.buildActivity(screen, Intent(app, screen).putExtra("mavericks:arg", argument)).setup().get()
    }

    /** Types [prompt], taps generate once it is enabled and waits for the generation's end (failed: the vendor's answer needs the JS engine). */
    private fun generate(activity: Activity, prompt: String) {
        val button = activity.findViewById<TextView>(R.id.btnGenerate)
        idleUntil { button.isEnabled }
        activity.findViewById<EditText>(R.id.etPrompt).setText(prompt)
        button.performClick()
        idleUntil { runBlocking { db.aiHistoryDao().getAllHistory() }.singleOrNull()?.status == "failed" }
        assertTrue(runBlocking { db.aiHistoryDao().getAllHistory() }.single().generateConfigJsonString.contains("\"prompt\":\"$prompt\""))
    }

    private fun png(name: String, color: Int): File = File(app.filesDir, name).apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theTypedPromptGoesWithTheGeneration() {
        fillAIGraph()
        generate(openKit(TextToPhotoActivity::class.java, "text_to_image"), "a red fox")
        assertEquals(listOf("POST /v1/text_to_image Bearer sk-test []"), requests)
    }

    /** Regenerating a history runs with the history's prompt, not the one typed since. */
    @Test
    fun regenerationTakesTheHistorysPrompt() {
        fillAIGraph()
        val viewModel = openKit(TextToPhotoActivity::class.java, "text_to_image").getBaseViewModel() as TextToPhotoViewModel
        viewModel.saveParam("prompt", "a blue lake")
        viewModel.setHistory(AIHistory(generateConfigJsonString = """{"prompt":"a red fox"}"""))
        var applied = false
        viewModel.applyHistoryPromptAndParmaMap { applied = true }
        idleUntil { applied }
        assertEquals("a red fox", viewModel.getParamValue("prompt"))
    }

    /**
     * The image-edit kit opens the brush on its photo first (no mask painted yet); the painted mask
     * comes back and goes with the photo and the prompt, each under the field its model names.
     */
    @Test
    fun theImageEditKitSendsThePhotoWithItsPaintedMask() {
        fillAIGraph()
        val photo = png("pick/room.png", Color.RED)
        val model = """"imageInfo":{"source":{"platformFieldName":"image"},"mask":{"platformFieldName":"mask","redrawAreaColor":"#FFFFFFFF","keepAreaColor":"#FF000000"}},"""
        val activity = openKit(ImageToImageActivity::class.java, "image_edit", model, AIMediaInputFile(filePath = photo.path))
        // The brush guide shows half a second after the page is laid out, by the main looper's clock: run past it
        // (until then a layout of the page once it is gone, e.g. for the progress page, reads its binding)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val brush = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CustomBrushActivity::class.java.name, brush.component?.className)
        assertEquals(photo.path, brush.getParcelableExtra<CustomBrushArgument>("mavericks:arg")!!.imageSavePath)
        val mask = png("mask.png", Color.WHITE).path
        shadowOf(activity).receiveResult(brush, Activity.RESULT_OK, Intent().putExtra("EXTRA_CUSTOM_BRUSH_IMAGE_SAVE_PATH", mask))
        // the mask reaches the page's state on an IO thread: generate once it is there
        idleUntil { withState(activity.getBaseViewModel() as ImageToImageViewModel) { it.selectImageMaskSavePath } == mask }
        generate(activity, "a green sofa")
        assertEquals(listOf("POST /v1/image_edit Bearer sk-test [image, mask]"), requests)
    }

    /** The idea button opens the showcase of the kit; its examples are the pack's, and "use prompt" hands one back. */
    @Test
    fun theShowcaseOffersThePacksPrompts() {
        fillAIGraph()
        val pack = File(FileUtils.getDefaultPath("showcase"), "1").apply { mkdirs() }
        png("fox.png", Color.BLUE).copyTo(File(pack, "fox.png"))
        File(pack, "text_to_image.json").writeText("""[{"prompt":"a red fox","size":"1536x1024","filename":"fox.png"},{"prompt":"a blue lake","size":"1024x1024","filename":"fox.png"}]""")
        val kit = openKit(TextToPhotoActivity::class.java, "text_to_image")
        kit.findViewById<android.view.View>(R.id.ivIdea).performClick()
        idleUntil { shadowOf(kit).peekNextStartedActivity() != null }
        val started = shadowOf(kit).nextStartedActivity
        assertEquals(AIShowcaseActivity::class.java.name, started.component?.className)
        assertEquals(AIShowcaseArgument(AIKitHelper.AIKit.TextToImage), started.getParcelableExtra<AIShowcaseArgument>("mavericks:arg"))
        val showcase = Robolectric.buildActivity(AIShowcaseActivity::class.java, started).setup().get()
        val list = showcase.findViewById<RecyclerView>(R.id.rvList)
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("a red fox", "a blue lake"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvPrompt).text.toString() })
        list.getChildAt(1).findViewById<TextView>(R.id.tvUsePrompt).performClick()
        assertTrue(showcase.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(showcase).resultCode)
        val item = shadowOf(showcase).resultIntent.getParcelableExtra<ShowcaseItem>("EXTRA_SHOWCASE_ITEM")!!
        assertEquals("a blue lake" to 1f, item.prompt to item.ratio)
    }
}
