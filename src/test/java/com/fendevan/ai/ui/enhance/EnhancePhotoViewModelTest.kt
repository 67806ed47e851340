package com.fendevan.ai.ui.enhance

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.room.Room
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.di.AIModelDatabaseProvider
import app.ai.di.AIModelMapHolder
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.NewAIHistoryDatabase
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.PhotoGenerateTask
import com.fendevan.ai.component.generate.VideoGenerateTask
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.ai.ui.base.AIMarketKeyInvalid
import com.fendevan.ai.ui.base.AIUIEffect
import com.fendevan.ai.ui.base.ErrorState
import com.fendevan.ai.ui.base.StartGenerateEffect
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.DallaTorHelper
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import injection.CommonInjector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
 * The enhance-photo kit (job 95) generating through a vendor of the AI market: the picked photo
 * goes to the vendor's own server with the user's key, as the kit's installed config describes the
 * request; the vendor's answer can't be read here (its response script runs in the JS engine,
 * which has no JVM build), so the generation ends failed, and the screen hears so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EnhancePhotoViewModelTest {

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

    /** The vendor's server: records each request (method, path, key header) and answers it empty; the market list is not served. */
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

    /** What the AI graph (AIComponentFactory, not in yet) gives the kit, the market on the local server. */
    private fun fillAIGraph(vararg installed: AIVendor) {
        val component = CommonApplication.getAppComponent(app)
        val dao = db.aiHistoryDao()
        val retrofit = component.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
        val repository = AIRepository(AIApiFactory.provideAIApi(AINetworkModule(), retrofit))
        val useCase = AIBaseGenerateRequestFlowUseCase(repository, component.getLoginApi(), component.getHttpClient(), dao)
        val request = GeneratePhotoRequestFlowCase(useCase)
        val manager = AIGenerateManager(app, dao, PhotoGenerateTask(app, request, dao), VideoGenerateTask(app, request, dao), useCase)
        val market = VNFlowAIMarketManager(app, repository, AIMarketMmkv.instance)
        // its own start asks the (local) server for the market list, which is not served: let that settle
        repeat(25) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // the market list as the store keeps it: the installed vendors, each with the key set up for it
        VNFlowAIMarketManager::class.java.getDeclaredField("vendors").apply { isAccessible = true }.set(market, installed.toList())
        // DallaTorHelper looks vendors up in the graph's market manager once (a lazy): point it at this one
        val lookup = DallaTorHelper::class.java.getDeclaredField("marketManager\$delegate").apply { isAccessible = true }.get(DallaTorHelper)
        lookup.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lookup, market)
        val factories = mapOf(
            EnhancePhotoViewModel::class.java to
                EnhancePhotoViewModelFactory.create(EnhancePhotoViewModelCreator.create({ app }, { request })).get() as ViewModelFactory<*, *>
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

    /** Installs the kit "enhance_portrait" of [vendor]: its config names the submit request and how the key goes with it. */
    private fun install(vendor: AIVendor): AIAppConfigArgument {
        val appDir = File(AIVendorPaths.getVendorDirPath(vendor.id), "enhance_portrait").apply { mkdirs() }
        File(AIVendorPaths.getConfigPath(appDir.path)).writeText(
            """{"models":[{"model":"enhance-v1","imageInfo":{"source":{"platformFieldName":"image"}},""" +
                """"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/enhance","method":"POST"},""" +
                """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
        )
        File(AIVendorPaths.getRequestScriptPath(appDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(appDir.path)).writeText("")
        return runBlocking { UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, "enhance_portrait") }!!
    }

    private fun photo(): String {
        val file = File(app.filesDir, "pick/portrait.png").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** The kit's view model as the graph makes it, its effects collected as the screen would see them. */
    private fun openKit(argument: AIAppConfigArgument): Pair<EnhancePhotoViewModel, List<AIUIEffect>> {
        val factory = AIModelDatabaseProvider.obtainComponent(app).viewModelFactories()[EnhancePhotoViewModel::class.java]
            as EnhancePhotoViewModelFactory
        val viewModel = factory.createViewModel(EnhancePhotoViewState(argument))
        val effects = ArrayList<AIUIEffect>()
        viewModel.uiEffects.observeForever { it?.let(effects::add) }
        idleUntil { viewModel.appConfigFlow.value != null }
        return viewModel to effects
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun thePhotoGoesToTheVendorWithTheUsersKeyAndAFailedAnswerReachesTheScreen() {
        startVendorServer()
        val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL, setupKey = AIVendorKeyInfo(key = "sk-test"))
        fillAIGraph(vendor)
        val (viewModel, effects) = openKit(install(vendor))

        viewModel.updateSavePath(photo())
        viewModel.generate()
        idleUntil { effects.any { it is ErrorState } }

        assertEquals(listOf("POST /v1/enhance Bearer sk-test"), requests)
        assertTrue(effects.first() is StartGenerateEffect)
        assertTrue(effects.last() is ErrorState)
        val history = runBlocking { db.aiHistoryDao().getAllHistory() }.single()
        assertEquals("acme", history.vendorId)
        assertEquals("enhance-v1", history.vendorModelId)
        idleUntil { runBlocking { db.aiHistoryDao().getAllHistory() }.single().status == "failed" }
        assertEquals("failed", runBlocking { db.aiHistoryDao().getAllHistory() }.single().status)
    }

    /**
     * Nothing is sent unpaid: a market vendor without a usable key asks for one, and a VN Flow kit
     * (paid in credits) whose price can't be worked out here, with an empty balance, is not started.
     */
    @Test
    fun nothingIsSentWithoutAKeyOrCredits() {
        startVendorServer()
        val keyless = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL)
        fillAIGraph(keyless)
        val (viewModel, effects) = openKit(install(keyless))
        viewModel.updateSavePath(photo())
        viewModel.generate()
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<AIUIEffect>(AIMarketKeyInvalid), effects)

        val (vnFlowKit, vnFlowEffects) = openKit(install(AIVendor(id = "VNFlow", status = AIVendorDownloadStatus.INSTALL)))
        vnFlowKit.updateSavePath(photo())
        vnFlowKit.generate()
        idleUntil { vnFlowEffects.isNotEmpty() }
        assertTrue(vnFlowEffects.none { it is StartGenerateEffect })

        assertEquals(emptyList<String>(), requests)
        assertEquals(emptyList<Any>(), runBlocking { db.aiHistoryDao().getAllHistory() })
    }
}
