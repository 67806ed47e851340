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
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.di.AIModelDatabaseProvider
import app.ai.di.AIModelMapHolder
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.R
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.NewAIHistoryDatabase
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.VideoOutput
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.PhotoGenerateTask
import com.fendevan.ai.component.generate.VideoGenerateTask
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactory
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactoryProvider
import com.fendevan.ai.ui.base.DallaTorImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.history.list.AIHistoryListViewModel
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelCreator
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelFactory
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.DallaTorHelper
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import injection.CommonInjector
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
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * The video kits with a vendor of the AI market: text to video sends the typed prompt, image to
 * video the photo it was opened with, to the vendor's server (a loopback one) with the user's key
 * (the vendor's answer needs the JS engine, so the generation ends failed); a finished video
 * opened from the kit's history is shown and saved to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIVideoKitsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db by lazy { Room.inMemoryDatabaseBuilder(app, NewAIHistoryDatabase::class.java).allowMainThreadQueries().build() }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL, setupKey = AIVendorKeyInfo(key = "sk-test"))

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    /** What the AI graph (not in yet) gives the kits; the market on the local server. */
    private fun fillAIGraph() {
        server.createContext("/v1/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            val fields = Regex("name=\"([^\"]+)\"; filename").findAll(body).map { it.groupValues[1] }.toList()
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")} $fields"
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        val component = CommonApplication.getAppComponent(app)
        val dao = db.aiHistoryDao()
        val retrofit = component.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
        val repository = AIRepository(AIApiFactory.provideAIApi(AINetworkModule(), retrofit))
        val useCase = AIBaseGenerateRequestFlowUseCase(repository, component.getLoginApi(), component.getHttpClient(), dao)
        val request = GeneratePhotoRequestFlowCase(useCase)
        val manager = AIGenerateManager(app, dao, PhotoGenerateTask(app, request, dao), VideoGenerateTask(app, request, dao), useCase)
        val market = VNFlowAIMarketManager(app, repository, AIMarketMmkv.instance)
        idleUntil(500) { false }
        VNFlowAIMarketManager::class.java.getDeclaredField("vendors").apply { isAccessible = true }.set(market, listOf(vendor))
        val lookup = DallaTorHelper::class.java.getDeclaredField("marketManager\$delegate").apply { isAccessible = true }.get(DallaTorHelper)
        lookup.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lookup, market)
        val factories = mapOf(
            TextToVideoViewModel::class.java to TextToVideoViewModelProvider.create(TextToVideoViewModelFactory.create({ app }, { request })).get(),
            ImageToVideoViewModel::class.java to ImageToVideoViewModelProvider.create(ImageToVideoViewModelFactory.create({ app }, { request })).get(),
            AIHistoryListViewModel::class.java to AIHistoryListViewModelFactory.create(AIHistoryListViewModelCreator.create { dao }).get(),
            AIBasePendingViewModel::class.java to AIBasePendingViewModelFactoryProvider.createProvider(AIBasePendingViewModelFactory.create { app }).get(),
        ).mapValues { it.value as ViewModelFactory<*, *> }
        val holder = Proxy.newProxyInstance(AIModelMapHolder::class.java.classLoader, arrayOf(AIModelMapHolder::class.java)) { _, method, _ ->
            when (method.name) {
                "viewModelFactories" -> factories
                "getAIGenerateManager" -> manager
                "getAIHistoryDao" -> dao
                "getVNFlowAIMarketManager" -> market
                "hashCode" -> 0
                else -> throw UnsupportedOperationException(method.name)
            }
        }
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(AIModelDatabaseProvider, holder)
        AIModelDatabaseProvider.disableInjection()
    }

    private fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The vendor's kit [kitId] (its model: [model]), installed, and [screen] opened on it with [photos]. */
    private fun <A : Activity> openKit(screen: Class<A>, kitId: String, model: String = "", vararg photos: AIMediaInputFile): A {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val appDir = File(AIVendorPaths.getVendorDirPath(vendor.id), kitId).apply { mkdirs() }
        File(AIVendorPaths.getConfigPath(appDir.path)).writeText(
            """{"models":[{"model":"$kitId-v1",$model"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/$kitId","method":"POST"},""" +
                """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
        )
        File(AIVendorPaths.getRequestScriptPath(appDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(appDir.path)).writeText("")
        val argument = runBlocking { UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, kitId) }!!.copy(inputFiles = photos.toList())
        return Robolectric.buildActivity(screen, Intent(app, screen).putExtra("mavericks:arg", argument)).setup().get()
    }

    /** Types [prompt], taps generate once it is enabled, and waits for the generation's end. */
    private fun generate(activity: DallaTorImageMvRxActivityWithBinding<*>, prompt: String) {
        val button = activity.findViewById<TextView>(R.id.btnGenerate)
        idleUntil { button.isEnabled }
        activity.findViewById<EditText>(R.id.etPrompt).setText(prompt)
        button.performClick()
        idleUntil { runBlocking { db.aiHistoryDao().getAllHistory() }.singleOrNull()?.status == "failed" }
        assertEquals(listOf(FragmentTag.GenerateConfig, FragmentTag.Generating), activity.fragmentTags)
        assertTrue(runBlocking { db.aiHistoryDao().getAllHistory() }.single().generateConfigJsonString.contains("\"prompt\":\"$prompt\""))
    }

    @Test
    fun textToVideoSendsTheTypedPrompt() {
        fillAIGraph()
        generate(openKit(TextToVideoActivity::class.java, "text_to_video"), "a fox running")
        assertEquals(listOf("POST /v1/text_to_video Bearer sk-test []"), requests)
    }

    @Test
    fun imageToVideoSendsItsPhoto() {
        fillAIGraph()
        val photo = File(app.filesDir, "pick/beach.png").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val model = """"imageInfo":{"source":{"platformFieldName":"image"}},"""
        generate(openKit(ImageToVideoActivity::class.java, "image_to_video", model, AIMediaInputFile(filePath = photo.path)), "waves roll in")
        assertEquals(listOf("POST /v1/image_to_video Bearer sk-test [image]"), requests)
    }

    /** A finished video picked from the kit's history is shown on the success page, and "save" puts it in the gallery. */
    @Test
    fun aFinishedVideoIsShownAndSaved() {
        fillAIGraph()
        val video = File(app.filesDir, "ai/fox.mp4").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0, 0, 0, 24, 'f'.code.toByte())) }
        val output = VideoOutput.create(videoUrl = "", videoPath = video.path)
        runBlocking {
            db.aiHistoryDao().insert(
                AIHistory.ofImages(dallaTorId = "text_to_video", timeUs = 7L, vendorId = vendor.id, generateConfigJsonString = """{"prompt":"a fox"}""")
                    .copy(outputType = output.type, outputDataJson = output.toJsonString(), status = "completed")
            )
        }
        val kit = openKit(TextToVideoActivity::class.java, "text_to_video")
        kit.findViewById<android.view.View>(R.id.ivHistory).performClick()
        idleUntil { kit.findViewById<RecyclerView>(R.id.rvList)?.childCount == 1 }
        kit.findViewById<RecyclerView>(R.id.rvList).getChildAt(0).performClick()
        idleUntil { kit.fragmentTags.lastOrNull() == FragmentTag.GenerateSuccess && kit.findViewById<LinearLayout>(R.id.llResults) != null }
        assertTrue(kit.supportFragmentManager.findFragmentById(R.id.flContent) is TextToVideoGenerateSuccessFragment)
        assertEquals(1, kit.findViewById<LinearLayout>(R.id.llResults).childCount)

        kit.findViewById<TextView>(R.id.btnSave).performClick()
        val resolver = shadowOf(app.contentResolver)
        idleUntil { resolver.insertStatements.isNotEmpty() }
        val saved = resolver.insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("video/mp4" to "fox", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE) to saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
