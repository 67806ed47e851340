package com.fendevan.ai

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.di.AIModelDatabaseProvider
import app.ai.di.AIModelMapHolder
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.common.CommonApplication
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
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactory
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactoryProvider
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.sun.net.httpserver.HttpServer
import injection.CommonInjector
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import viewmodel.factory.ViewModelFactory
import java.io.Closeable
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the AI graph (`app.ai.di.AIComponentFactory`; here the test's own) gives the AI screens: [install] hands
 * `AIModelDatabaseProvider` a holder with the screens' view-model factories and, for the kits, the
 * generation engine and the market over a vendor server on this machine ([startVendorServer]).
 */
class LoopbackAIMarket(private val app: Application) : Closeable {

    val db = Room.inMemoryDatabaseBuilder(app, NewAIHistoryDatabase::class.java).allowMainThreadQueries().build()
    val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Each request of the vendor's server: method, path, key and the multipart file fields it carries. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The market vendor the kits use, with the user's key. */
    val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL, setupKey = AIVendorKeyInfo(key = "sk-test"))

    private val component = CommonApplication.getAppComponent(app)
    val dao get() = db.aiHistoryDao()
    val repository by lazy {
        val retrofit = component.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
        AIRepository(AIApiFactory.provideAIApi(AINetworkModule(), retrofit))
    }
    val useCase by lazy { AIBaseGenerateRequestFlowUseCase(repository, component.getLoginApi(), component.getHttpClient(), dao) }
    val request by lazy { GeneratePhotoRequestFlowCase(useCase) }
    val manager by lazy { AIGenerateManager(app, dao, PhotoGenerateTask(app, request, dao), VideoGenerateTask(app, request, dao), useCase) }
    val market by lazy { VNFlowAIMarketManager(app, repository, AIMarketMmkv.instance) }
    val keys by lazy { AIVendorKeyHelper(app, db.aiShareMarketKeyDao(), AIMarketMmkv.instance, component.getAccountManager()) }

    fun startVendorServer() {
        server.createContext("/v1/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            val fields = Regex("name=\"([^\"]+)\"; filename").findAll(body).map { it.groupValues[1] }.toList()
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")} $fields"
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    /**
     * The market with [installed] vendors, set once its own first load is done, as the kits find it;
     * with [keyApart] the vendors are kept without their key, which is stored apart (as installing keeps them).
     */
    fun installVendors(vararg installed: AIVendor = arrayOf(vendor), keyApart: Boolean = false) {
        market.hashCode()
        idle(500)
        val kept = if (keyApart) installed.map { it.copy(setupKey = null) } else installed.toList()
        VNFlowAIMarketManager::class.java.getDeclaredField("vendors").apply { isAccessible = true }.set(market, kept)
        if (keyApart) installed.forEach { AIMarketMmkv.instance.saveApiKey(it.id, it.setupKey!!.key) }
        val lookup = AIKitHelper::class.java.getDeclaredField("marketManager\$delegate").apply { isAccessible = true }.get(AIKitHelper)
        lookup.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lookup, market)
    }

    /** The generation's members of the graph's holder, and the pending-results view model every kit shows. */
    fun kitMembers(): Map<String, Any> =
        mapOf("getAIGenerateManager" to manager, "getAIHistoryDao" to dao, "getVNFlowAIMarketManager" to market, "getAIVendorKeyHelper" to keys)

    fun pendingFactory(): Pair<Class<*>, Any> =
        AIBasePendingViewModel::class.java to AIBasePendingViewModelFactoryProvider.createProvider(AIBasePendingViewModelFactory.create { app }).get()

    /** The vendor's kit [kitId] installed (its model: [model], the JSON members before its request), as the kit's argument. */
    fun installKit(kitId: String, model: String, vendor: AIVendor = this.vendor): AIAppConfigArgument {
        val appDir = File(AIVendorPaths.getVendorDirPath(vendor.id), kitId).apply { mkdirs() }
        File(AIVendorPaths.getConfigPath(appDir.path)).writeText(
            """{"models":[{"model":"$kitId-v1",$model"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/$kitId","method":"POST"},""" +
                """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
        )
        File(AIVendorPaths.getRequestScriptPath(appDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(appDir.path)).writeText("")
        return runBlocking { UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, kitId) }!!
    }

    override fun close() {
        server.stop(0)
        db.close()
    }

    companion object {
        /** Hands `AIModelDatabaseProvider` the graph's holder: [factories] by view-model class, [members] by the holder's member name. */
        fun install(factories: Map<Class<*>, Any>, members: Map<String, Any> = emptyMap()) {
            val all = factories.mapValues { it.value as ViewModelFactory<*, *> }
            val holder = Proxy.newProxyInstance(AIModelMapHolder::class.java.classLoader, arrayOf(AIModelMapHolder::class.java)) { _, method, _ ->
                when (method.name) {
                    "viewModelFactories" -> all
                    "toString" -> "AI graph"
                    "hashCode" -> 0
                    else -> members[method.name] ?: throw UnsupportedOperationException(method.name)
                }
            }
            CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(AIModelDatabaseProvider, holder)
            AIModelDatabaseProvider.disableInjection()
        }

        fun idle(ms: Long) {
            val deadline = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }
    }
}
