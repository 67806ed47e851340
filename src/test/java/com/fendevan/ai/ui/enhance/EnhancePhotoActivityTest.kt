package com.fendevan.ai.ui.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.base.GenerateProgressFragment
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
import org.robolectric.shadows.ShadowAlertDialog
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * The enhance-photo screen (job 95), opened on a photo with a vendor of the AI market: its generate
 * button sends the photo to the vendor's server with the user's key while the progress page runs;
 * the vendor's answer can't be read here (its response script needs the JS engine, which has no JVM
 * build), so the progress page shows the generation's failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EnhancePhotoActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(app, NewAIHistoryDatabase::class.java).allowMainThreadQueries().build()
    }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    private fun startVendorServer() {
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.createContext("/v1/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}"
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    /** What the AI graph (AIComponentFactory, not in yet) gives the screen, the market on the local server. */
    private fun fillAIGraph(vararg installed: AIVendor) {
        val component = CommonApplication.getAppComponent(app)
        val dao = db.aiHistoryDao()
        val retrofit = component.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
        val repository = AIRepository(AIApiFactory.provideAIApi(AINetworkModule(), retrofit))
        val useCase = AIBaseGenerateRequestFlowUseCase(repository, component.getLoginApi(), component.getHttpClient(), dao)
        val request = GeneratePhotoRequestFlowCase(useCase)
        val manager = AIGenerateManager(app, dao, PhotoGenerateTask(app, request, dao), VideoGenerateTask(app, request, dao), useCase)
        val market = VNFlowAIMarketManager(app, repository, AIMarketMmkv.instance)
        repeat(25) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        VNFlowAIMarketManager::class.java.getDeclaredField("vendors").apply { isAccessible = true }.set(market, installed.toList())
        val lookup = DallaTorHelper::class.java.getDeclaredField("marketManager\$delegate").apply { isAccessible = true }.get(DallaTorHelper)
        lookup.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lookup, market)
        val factories = mapOf(
            EnhancePhotoViewModel::class.java to
                EnhancePhotoViewModelFactory.create(EnhancePhotoViewModelCreator.create({ app }, { request })).get() as ViewModelFactory<*, *>,
            AIBasePendingViewModel::class.java to
                AIBasePendingViewModelFactoryProvider.createProvider(AIBasePendingViewModelFactory.create { app }).get() as ViewModelFactory<*, *>,
        )
        val holder = Proxy.newProxyInstance(AIModelMapHolder::class.java.classLoader, arrayOf(AIModelMapHolder::class.java)) { _, method, _ ->
            when (method.name) {
                "viewModelFactories" -> factories
                "getAIGenerateManager" -> manager
                "getAIHistoryDao" -> dao
                "getVNFlowAIMarketManager" -> market
                "toString" -> "AI graph"
                "hashCode" -> 0
                else -> throw UnsupportedOperationException(method.name)
            }
        }
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(AIModelDatabaseProvider, holder)
        AIModelDatabaseProvider.disableInjection()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun generatingSendsThePhotoToTheVendorAndThePageShowsTheFailure() {
        startVendorServer()
        val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL, setupKey = AIVendorKeyInfo(key = "sk-test"))
        fillAIGraph(vendor)
        val appDir = File(AIVendorPaths.getVendorDirPath(vendor.id), "enhance_portrait").apply { mkdirs() }
        File(AIVendorPaths.getConfigPath(appDir.path)).writeText(
            """{"models":[{"model":"enhance-v1","imageInfo":{"source":{"platformFieldName":"image"}},""" +
                """"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/enhance","method":"POST"},""" +
                """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
        )
        File(AIVendorPaths.getRequestScriptPath(appDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(appDir.path)).writeText("")
        val photo = File(app.filesDir, "pick/portrait.png").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val argument = runBlocking { UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, "enhance_portrait") }!!
            .copy(inputFiles = listOf(AIMediaInputFile(filePath = photo.path)))

        val activity = Robolectric.buildActivity(
            EnhancePhotoActivity::class.java,
            Intent(app, EnhancePhotoActivity::class.java).putExtra("mavericks:arg", argument)
        ).setup().get()
        val generate = activity.findViewById<TextView>(R.id.btnGenerate)
        // the page enables its button once the kit's config is loaded and the photo is there
        idleUntil { generate.isEnabled }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivSelectPhoto).visibility)
        assertEquals(listOf(FragmentTag.GenerateConfig), activity.fragmentTags)

        generate.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals(listOf("POST /v1/enhance Bearer sk-test"), requests)
        assertEquals(listOf(FragmentTag.GenerateConfig, FragmentTag.Generating), activity.fragmentTags)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flContent) is GenerateProgressFragment)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(
            app.getString(R.string.ai_generate_error_common_tip),
            dialog.findViewById<TextView>(R.id.tvErrorMsg).text.toString()
        )
        assertEquals("failed", runBlocking { db.aiHistoryDao().getAllHistory() }.single().status)
    }
}
