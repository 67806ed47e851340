package com.fendevan.ai.ui.template

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.basebusiness.AITemplateGenerateArgument
import com.fendevan.basebusiness.AITemplateGenerateImage
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.core.util.Optional
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.ui.MatisseActivity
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
import u3.TipSettings
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The AI template screen (`/ai/template`, opened by the template media picker with the template's
 * folder and the picked photos): it loads the template's model from the folder (meta.json, the
 * model's folder beside it) with the template's parameters, and at once sends the photos to the
 * vendor on this machine with the user's key, one photo per media slot of the model. The vendor's
 * answer needs the JS engine (no JVM build), so the finished generation reaches the screen as the
 * generate manager reports it (its callback); the success page shows the result and the photos that
 * may be replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AITemplateActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }
    private val db get() = graph.db
    private val server get() = graph.server
    private val requests get() = graph.requests
    /** The vendor holds its answer until the test is over. */
    private val answer = CountDownLatch(1)

    @After
    fun tearDown() {
        answer.countDown()
        graph.close()
    }

    private fun png(name: String, width: Int) = File(app.filesDir, "pick/$name").apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the AI graph (AIComponentFactory; here the test's own) gives the screen; the template's folder; the screen opened on [images]. */
    private fun open(vararg images: AITemplateGenerateImage): AITemplateActivity {
        server.createContext("/v1/") { exchange ->
            val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
            val fields = Regex("name=\"([a-z]+)\"; filename").findAll(body).map { it.groupValues[1] }.toList()
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")} $fields"
            answer.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
        graph.installVendors()
        val factories = mapOf(AITemplateViewModel::class.java to AITemplateMavericksFactory.provider(AITemplateViewModelFactory.create({ app }, { graph.request })).get())
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())

        // the template's folder: its meta.json names the vendor's model, whose folder (and the installed vendor's) lies beside it
        val aiFolder = File(app.filesDir, "template1").apply { mkdirs() }
        File(aiFolder, "meta.json").writeText("""{"vendor":{"id":"acme","revision":1},"app":{"id":"restyle_art"},"modelID":"art-v1","params":{"style":"oil"}}""")
        for (modelDir in listOf(File(aiFolder, "acme_v1/restyle_art"), File(AIVendorPaths.getVendorDirPath("acme"), "restyle_art"))) {
            modelDir.mkdirs()
            File(AIVendorPaths.getConfigPath(modelDir.path)).writeText(
                """{"models":[{"model":"art-v1","imageInfo":{"source":{"platformFieldNames":["face","pose","hat","scene"]}},""" +
                    """"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/art","method":"POST"},""" +
                    """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
            )
            File(AIVendorPaths.getRequestScriptPath(modelDir.path)).writeText("")
            File(AIVendorPaths.getResponseScriptPath(modelDir.path)).writeText("")
        }
        val argument = AITemplateGenerateArgument("restyle_art", images.toList(), aiFolder.path)
        return Robolectric.buildActivity(AITemplateActivity::class.java, Intent(app, AITemplateActivity::class.java).putExtra("mavericks:arg", argument))
            .setup().get()
    }

    private fun idle(times: Int = 1) = repeat(times) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }

    private val AITemplateActivity.viewModel get() = getBaseViewModel() as AITemplateViewModel

    private fun histories() = runBlocking { db.aiHistoryDao().getAllHistory() }.sortedBy { it.id }

    /** The generation the vendor has, finished with [result] as the generate manager reports it. */
    private fun finish(activity: AITemplateActivity, result: File): AITemplateGenerateSuccessFragment {
        val viewModel = activity.viewModel
        val done = AIHistory.ofImages(dallaTorId = "restyle_art", outputImages = listOf(GenerateImageResultInfo(localSavePath = result.path)))
        viewModel.onSuccess(viewModel.taskId, Optional.of(AIGenerateManager.GenerateResult.Success(done)))
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.flContent) is AITemplateGenerateSuccessFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.flContent) as AITemplateGenerateSuccessFragment
    }

    private fun roots(v: View): List<RootForTest> =
        (v as? RootForTest)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    private fun nodes(root: View): List<SemanticsNode> = roots(root).first().let {
        it.measureAndLayoutForTest()
        it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        idle(3)
    }

    @Test
    fun theTemplateGeneratesFromThePhotosAndShowsTheSuccessPage() {
        val activity = open(AITemplateGenerateImage(png("a.png", 40).path, false), AITemplateGenerateImage(png("b.png", 30).path, false))
        idleUntil { requests.isNotEmpty() }

        // one photo per slot of the model, in the template's order, with the user's key; the template's parameters go with it
        assertEquals(listOf("POST /v1/art Bearer sk-test [face, pose]"), requests)
        assertEquals(listOf(FragmentTag.Generating), activity.fragmentTags)
        idleUntil { histories().isNotEmpty() }
        val history = histories().single()
        assertEquals(listOf(40, 30), history.uploadImageList.map { it.imageWidth })
        assertTrue(history.generateConfigJsonString, history.generateConfigJsonString.contains("\"style\":\"oil\""))

        val page = finish(activity, png("result.png", 50))
        assertEquals(listOf(FragmentTag.Generating, FragmentTag.GenerateSuccess), activity.fragmentTags)
        assertEquals(2, page.binding!!.mediaList.adapter!!.itemCount)

        // done: the picker behind the screen closes with it
        val screen = activity.findViewById<View>(R.id.ivBack).parent as ViewGroup
        (0 until screen.childCount).map { screen.getChildAt(it) }.first { it.id == R.id.ivClose }.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aReplacedPhotoTakesItsSlotAfterTheTipAndGeneratesAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = open(
            AITemplateGenerateImage(png("a.png", 40).path, true), AITemplateGenerateImage(png("b.png", 30).path, false),
            AITemplateGenerateImage(png("c.png", 20).path, true), AITemplateGenerateImage(png("d.png", 10).path, false),
        )
        idleUntil { requests.isNotEmpty() }
        val page = finish(activity, png("result.png", 50))
        val list = page.binding!!.mediaList
        // the fixed photos of the template are not offered
        assertEquals(2, list.adapter!!.itemCount)

        // a first tap picks the photo, a second on the picked one asks before replacing (a new generation costs credits)
        idleUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        idle(3)
        assertEquals(null, page.childFragmentManager.findFragmentByTag("ReplaceImageTipDialog"))
        list.getChildAt(1).performClick()
        idle(3)
        val tip = page.childFragmentManager.findFragmentByTag("ReplaceImageTipDialog") as ReplaceImageTipDialog
        val shown = nodes(tip.requireDialog().window!!.decorView)
        shown.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.click()
        nodes(tip.requireDialog().window!!.decorView)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Replace" } == true }.click()
        // "Don't remind again" was ticked
        assertTrue(TipSettings.instance.isReplaceImageTipDismissed())

        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)
        val photo = VideoSlice().apply { type = VideoSlice.TYPE_IMAGE; imagePath = png("e.png", 12).path }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("extra_result_video_slices", arrayListOf(photo).toMemoryBigData()))
        idleUntil { histories().size == 2 }

        // the second replaceable photo is the last slot: the fixed ones and the first stay
        assertEquals(listOf(40, 30, 20, 12), histories().last().uploadImageList.map { it.imageWidth })
        idleUntil { requests.size == 2 }
        assertEquals("POST /v1/art Bearer sk-test [face, pose, hat, scene]", requests.last())
        assertEquals(listOf(png("b.png", 30).path, photo.imagePath), withStateOf(activity.viewModel).replaceableImages)
    }

    private fun withStateOf(viewModel: AITemplateViewModel) = com.airbnb.mvrx.withState(viewModel) { it }
}
