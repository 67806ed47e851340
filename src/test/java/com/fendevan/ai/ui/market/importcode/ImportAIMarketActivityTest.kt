package com.fendevan.ai.ui.market.importcode

import com.fendevan.ai.LoopbackAIMarket
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.ai.injection.AIServiceModule
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.component.api.AIRepositoryFactory
import com.fendevan.ai.ui.market.AIVendorArgument
import com.fendevan.ai.ui.market.AIVendorDetailActivity
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelperFactory
import com.fendevan.ai.ui.market.share.data.ShareMarketQRCodeData
import com.fendevan.core.util.CipherHelper
import com.fendevan.flow.ui.debug.InMemoryMMKV
import injection.CommonInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.account.di.ApplicationComponentProvider
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.download.AIVendorDownloadTask
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.Assert.assertTrue
import retrofit2.Retrofit
import roomdao.CommonDatabase
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Importing a shared AI vendor key from its QR code: the sheet asks for the access password that
 * decrypts the code; the right one stores the key under the sharer's profile (DRouter's user-info
 * service asks the account server for it) and shows the imported panel, whose "Try now" opens the
 * vendor; a wrong password keeps the sheet open saying so under the field, and an expired code ends
 * the import with the expired message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ImportAIMarketActivityTest {

    /** The AI graph as AIComponentFactory builds the import screen's view model (here the test's own). */
    private fun fillAIGraph(retrofit: Retrofit = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getRetrofit()): AIShareMarketKeyDao {
        val app = RuntimeEnvironment.getApplication()
        val component = CommonApplication.getAppComponent(app)
        val api = AIApiFactory.provideAIApi(AINetworkModule(), retrofit)
        val dao = AIServiceModule().let { it.provideNewAIHistoryDao(it.provideNewAIHistoryDatabase(app)) }
        val keyHelper = AIVendorKeyHelperFactory.create({ app }, { dao }, { AIMarketMmkv.instance }, { component.getAccountManager() })
        val importFactory = ImportAIMarketViewModelFactory.create(
            { app }, AIRepositoryFactory.create { api }, { AIMarketMmkv.instance }, { dao }, keyHelper
        )
        LoopbackAIMarket.install(mapOf(ImportAIMarketViewModel::class.java to ImportAIMarketViewModelProvider.create(importFactory).get()))
        return dao
    }

    /** A code as the sharing side makes it: the key's data encrypted under the access password. */
    private fun code(useExpiredSeconds: Long): String {
        val data = ShareMarketQRCodeData(id = "code-1", vendorId = "acme", useExpiredTimeMs = useExpiredSeconds, totalCount = 3, key = "sk-1", userId = 7, userChannel = "flow-user")
        val json = com.google.gson.Gson().toJson(data)
        return CipherHelper.encrypt(json, CipherHelper.buildAccessPassword("1234"))
    }

    /** Opens the screen for the code, enters the password and waits for the sheet's answer in the given view. */
    private fun importWith(code: String, password: String, answer: (ImportAIMarketFragment) -> View): ImportAIMarketFragment {
        val app = RuntimeEnvironment.getApplication()
        // the intent ImportAIMarketActivity.start builds
        val intent = Intent(app, ImportAIMarketActivity::class.java).putExtra("QRCODE_DATA", code)
        val activity = Robolectric.buildActivity(ImportAIMarketActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ImportAIMarketFragment") as ImportAIMarketFragment
        val binding = ui.binding.ImportMarketBinding.bind(sheet.requireView())
        binding.accessPasswordInput.setText(password)
        binding.confirmText.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (answer(sheet).visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return sheet
    }

    @Test
    fun theRightPasswordImportsTheKeyUnderTheSharersProfile() {
        // the AI market and the account service answer from this machine
        val asked = CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                asked += path
                val body = when {
                    path.endsWith("/api/public/market/vendors/acme") -> """{"code":1,"data":{"id":"acme","name":"Acme","revision":1}}"""
                    path.endsWith("/api/v1/public/user/7/simple_profile") ->
                        """{"code":1,"data":{"id":7,"username":"ann","nickname":"Ann","avatar":"https://a/7.png","user_channel":"flow-user"}}"""
                    else -> """{"code":0}"""
                }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val local = "http://127.0.0.1:${server.address.port}/"
            val app = RuntimeEnvironment.getApplication()
            val dao = fillAIGraph(CommonApplication.getAppComponent(app).getRetrofit().newBuilder().baseUrl(local).build())
            // the account graph of this application, its flow-user host pointed here
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
                .setBoolean(ApplicationComponentProvider, true)
            RetrofitUrlManager.getInstance().putDomain("flow-user", local)
            // the vendor is installed already (version 1, a config without a validation request)
            AIMarketMmkv.instance.saveVendorVersion("acme", 1)
            File(AIVendorDownloadTask.getVendorDir("acme", 1)).apply { mkdirs() }.resolve("config.json").writeText("{}")

            val sheet = importWith(code(-1), "1234") { ui.binding.ImportMarketBinding.bind(it.requireView()).successLayout }

            val binding = ui.binding.ImportMarketBinding.bind(sheet.requireView())
            // the success panel alone shows, and its "Try now" opens the vendor
            assertTrue(binding.successText.isShown && binding.successText.text.isNotEmpty())
            assertFalse(binding.accessPasswordInput.isShown)
            assertEquals("Try now", binding.tryNowText.text.toString())
            assertTrue(binding.tryNowText.isShown)
            binding.tryNowText.performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(AIVendorDetailActivity::class.java.name, opened.component!!.className)
            assertEquals("acme", opened.getParcelableExtra<AIVendorArgument>("mavericks:arg")!!.id)
            assertTrue(asked.any { it.endsWith("/api/v1/public/user/7/simple_profile") })
            val key = runBlocking { dao.findByUuid("code-1") }!!
            assertEquals("ann", key.userName)
            assertEquals("https://a/7.png", key.userAvatar)
            // the sharer's profile is kept for the next look-up
            assertEquals("Ann", CommonDatabase.getInstance(app).userProfileDao().findByUserIdAndChannel(7, "flow-user")!!.nickName)
        } finally {
            server.stop(0)
            RetrofitUrlManager.getInstance().clearAllDomain()
        }
    }

    @Test
    fun aWrongAccessPasswordKeepsTheSheetAskingAndSaysSo() {
        fillAIGraph()
        val sheet = importWith(code(-1), "9999") { ui.binding.ImportMarketBinding.bind(it.requireView()).wrongPasswordText }
        val binding = ui.binding.ImportMarketBinding.bind(sheet.requireView())
        assertEquals("Wrong access password", binding.wrongPasswordText.text.toString())
        assertTrue(binding.wrongPasswordText.isShown && binding.accessPasswordInput.isShown)
    }

    @Test
    fun anExpiredCodeEndsTheImportWithTheExpiredMessage() {
        fillAIGraph()
        val sheet = importWith(code(1), "1234") { ui.binding.ImportMarketBinding.bind(it.requireView()).failLayout }
        val binding = ui.binding.ImportMarketBinding.bind(sheet.requireView())
        assertEquals(View.VISIBLE, binding.failLayout.visibility)
        assertEquals("This code has expired", binding.failText.text.toString())
    }
}
