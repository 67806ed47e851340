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
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelperFactory
import com.fendevan.ai.ui.market.share.data.ShareMarketQRCodeData
import com.fendevan.core.util.CipherHelper
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import org.junit.Assert.assertTrue
import retrofit2.Retrofit

/**
 * Importing a shared AI vendor key from its QR code: the sheet asks for the access password that
 * decrypts the code (the right one imports it, CreationActivityTest on the API stand-in's example); a wrong
 * password keeps the sheet open saying so under the field, and an expired code ends the import with the
 * expired message.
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

    /** Leaving the screen and coming back (a system dialog, the home key) keeps the one sheet it has. */
    @Test
    fun comingBackToTheScreenKeepsOneImportSheet() {
        fillAIGraph()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ImportAIMarketActivity::class.java).putExtra("QRCODE_DATA", code(-1))
        val controller = Robolectric.buildActivity(ImportAIMarketActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is ImportAIMarketFragment })
    }
}
