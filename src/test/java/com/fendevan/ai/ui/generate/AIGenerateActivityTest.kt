package com.fendevan.ai.ui.generate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.utils.DallaTorHelper
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.basebusiness.AIGenerateArgument
import com.fendevan.basebusiness.AIGenerateParam
import com.fendevan.basebusiness.AITemplateGenerateImage
import com.fendevan.data.bean.ai.AIModelInfo
import com.fendevan.data.bean.ai.AIResultInfo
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
 * The template slot's generate screen (job 73): the slot's model, found in the draft's AI folder,
 * opens its settings sheet with the slot's values; confirming sends the slot's photo to the vendor
 * on this machine with the user's key (the vendor's answer needs the JS engine, so the progress
 * page shows the failure); closing the sheet closes the screen with no result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIGenerateActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db by lazy { Room.inMemoryDatabaseBuilder(app, NewAIHistoryDatabase::class.java).allowMainThreadQueries().build() }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    /** What the AI graph (AIComponentFactory, not in yet) gives the screen, the market on the local server. */
    private fun openSlot(): Activity {
        server.createContext("/v1/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}"
            exchange.requestBody.readBytes()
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
        idle(25)
        val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL, setupKey = AIVendorKeyInfo(key = "sk-test"))
        VNFlowAIMarketManager::class.java.getDeclaredField("vendors").apply { isAccessible = true }.set(market, listOf(vendor))
        val lookup = DallaTorHelper::class.java.getDeclaredField("marketManager\$delegate").apply { isAccessible = true }.get(DallaTorHelper)
        lookup.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lookup, market)
        val factories = mapOf(
            AIGenerateViewModel::class.java to
                AIGenerateViewModelFactory.create(AIGenerateViewModelCreator.create({ app }, { request })).get() as ViewModelFactory<*, *>,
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

        // the slot's model, copied into the draft's AI folder when the slot was generated; the vendor installs it too
        val aiFolder = File(app.filesDir, "draft1/AI")
        for (modelDir in listOf(File(aiFolder, "acme_v1/enhance_portrait"), File(AIVendorPaths.getVendorDirPath("acme"), "enhance_portrait"))) {
            modelDir.mkdirs()
            File(AIVendorPaths.getConfigPath(modelDir.path)).writeText(
                """{"models":[{"model":"enhance-v1","imageInfo":{"source":{"platformFieldName":"image"}},""" +
                    """"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/enhance","method":"POST"},""" +
                    """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
            )
            File(AIVendorPaths.getRequestScriptPath(modelDir.path)).writeText("")
            File(AIVendorPaths.getResponseScriptPath(modelDir.path)).writeText("")
        }
        val photo = File(app.filesDir, "draft1/slot.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val info = AIResultInfo(uuid = "slot-1", params = hashMapOf("strength" to 2.0), modelInfo = AIModelInfo("acme", "enhance-v1", 1, "enhance_portrait"), usageInfo = null)
        val argument = AIGenerateArgument(AIGenerateParam(info, listOf(AITemplateGenerateImage(photo.path, false)), aiFolder.path))
        return Robolectric.buildActivity(AIGenerateActivity::class.java, Intent(app, AIGenerateActivity::class.java).putExtra("mavericks:arg", argument))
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

    private fun Activity.sheet() =
        (this as AIGenerateActivity).supportFragmentManager.findFragmentByTag("GenerateConfigDialog") as DialogFragment?

    @Test
    fun confirmingTheSlotSettingsSendsThePhotoToTheVendor() {
        val activity = openSlot() as AIGenerateActivity
        idleUntil { activity.sheet()?.dialog != null }
        assertEquals(2.0, activity.getBaseViewModel().getParamValue("strength"))

        activity.sheet()!!.dialog!!.findViewById<TextView>(R.id.confirmButton).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals(listOf("POST /v1/enhance Bearer sk-test"), requests)
        assertEquals(listOf(FragmentTag.Generating), activity.fragmentTags)
        assertEquals("failed", runBlocking { db.aiHistoryDao().getAllHistory() }.single().status)
    }

    @Test
    fun closingTheSettingsClosesTheScreenWithoutAResult() {
        val activity = openSlot()
        idleUntil { activity.sheet()?.dialog != null }

        activity.sheet()!!.dialog!!.findViewById<TextView>(R.id.closeButton).performClick()
        idle(5)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(requests.isEmpty())
    }

}
