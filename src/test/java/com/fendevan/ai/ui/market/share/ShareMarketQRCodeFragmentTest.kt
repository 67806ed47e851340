/*
 * Drives a key share from the share sheet through to an import on the same machine. A local HTTP
 * server held by the graph answers the market and account calls, a signed-in user and an installed
 * vendor are set up, and the share and import view model factories are installed together. The
 * sheet's password and QR bitmap are produced, the bitmap is decoded back into a link, and after a
 * logout that link's data is imported with the same password. The stored row and key info are then
 * checked. The graph, URL manager domains and login persist across tests, so tearDown resets all
 * three.
 */
package com.fendevan.ai.ui.market.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.download.AIVendorDownloadTask
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.importcode.ImportAIMarketActivity
import com.fendevan.ai.ui.market.importcode.ImportAIMarketFragment
import com.fendevan.ai.ui.market.importcode.ImportAIMarketViewModel
import com.fendevan.ai.ui.market.importcode.ImportAIMarketViewModelFactory
import com.fendevan.ai.ui.market.importcode.ImportAIMarketViewModelProvider
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import decode.QRCodeDecoder
import injection.CommonInjector
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import android.content.ClipboardManager
import android.content.Context
import com.fendevan.flow.tapAtItsCentre
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.ImportMarketBinding
import ui.binding.ShareAiKeyDialogBinding
import java.io.File
import java.time.Duration

/**
 * Sharing an AI vendor key as a QR code: the share sheet of the vendor detail screen turns
 * the signed-in user's key into a QR image under an access password; the image, read by the app's
 * QR decoder, is the import link, and the import screen opened with its data and that password
 * keeps the key under the sharer's profile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"], qualifiers = "xxhdpi")
class ShareMarketQRCodeFragmentTest {

    /**
     * A getter, so each use reads the application Robolectric is running for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }

    /**
     * Clears every RetrofitUrlManager domain so the local "flow-user" address cannot reach a later
     * test, and logs out only when someone is still logged in, since the test body has usually
     * logged out already.
     */
    @After
    fun tearDown() {
        graph.close()
        RetrofitUrlManager.getInstance().clearAllDomain()
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Polls every 20 ms of wall time and advances the main looper by the same amount; after 20
     * seconds it returns without failing, leaving the assertion that follows to report the
     * timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Registers a fixed 200 answer on the graph's server. The declared length is the character
     * count, which matches the written bytes for the ASCII bodies used here.
     */
    private fun answer(path: String, body: String) = graph.server.createContext(path) { exchange ->
        exchange.sendResponseHeaders(200, body.length.toLong())
        exchange.responseBody.use { it.write(body.toByteArray()) }
    }

    @Test
    fun theSharedQrCodeImportsTheKeyWithItsAccessPassword() {
        // the market and the account service answer from this machine
        answer("/api/public/market/vendors/acme", """{"code":1,"data":{"id":"acme","name":"Acme","revision":1}}""")
        answer("/flow-user/api/v1/public/user/7/simple_profile",
            """{"code":1,"data":{"id":7,"username":"ann","nickname":"Ann","avatar":"","user_channel":"flow-user"}}""")
        // Started only after both contexts are registered, so no request arrives before its answer
        // exists.
        graph.server.start()
        val local = "http://127.0.0.1:${graph.server.address.port}/"
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
            .setBoolean(ApplicationComponentProvider, true)
        // Requests tagged with the "flow-user" domain go to the local server, where the profile of
        // user 7 is answered.
        RetrofitUrlManager.getInstance().putDomain("flow-user", local)
        // the sharer is signed in; the vendor is installed (a config without a validation request)
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).user_channel("flow-user").build())
                .build(),
            false,
        )
        // Version 1 here, the version-1 directory and the AIVendorDetail version below must agree;
        // the "{}" config names no validation request.
        AIMarketMmkv.instance.saveVendorVersion("acme", 1)
        File(AIVendorDownloadTask.getVendorDir("acme", 1)).apply { mkdirs() }.resolve("config.json").writeText("{}")
        // The same DAO is given to the import factory and queried at the end, so the assertions
        // see what the import wrote.
        val dao = graph.db.aiShareMarketKeyDao()
        val share = ShareMarketQRCodeViewModelProvider.create(ShareMarketQRCodeViewModelFactory.create({ app }, { accounts })).get()
        val import = ImportAIMarketViewModelProvider.create(ImportAIMarketViewModelFactory.create(
            { app }, { graph.repository }, { AIMarketMmkv.instance }, { dao }, { graph.keys })).get()
        LoopbackAIMarket.install(mapOf(ShareMarketQRCodeViewModel::class.java to share, ImportAIMarketViewModel::class.java to import))

        // the share sheet, as the vendor detail screen's more sheet opens it, for the user's own key
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // "sk-own" is the key expected to arrive, unchanged, on the importing side.
        ShareMarketQRCodeFragment.show(host.supportFragmentManager, AIVendorDetail(id = "acme", name = "Acme", version = 1), AIVendorKeyInfo(key = "sk-own"))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("ShareMarketQRCodeFragment") as ShareMarketQRCodeFragment
        val binding = ShareAiKeyDialogBinding.bind(sheet.requireView())
        // a generated access password is offered; its start-again control offers another, its copy control copies it
        val first = binding.accessPasswordInput.text.toString()
        // The first value is read before the tap, so assertNotEquals proves the tap replaced it
        // with a new 10-character password.
        binding.randomIcon.tapAtItsCentre()
        val password = binding.accessPasswordInput.text.toString()
        assertEquals(10, password.length)
        assertNotEquals(first, password)
        binding.copyIcon.tapAtItsCentre()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is set asynchronously, so this waits before reading item 0.
        idleUntil { clipboard.primaryClip != null }
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text.toString())
        binding.generateText.performClick()
        // Generating opens the QR dialog under its own tag; its image is filled in later, so this
        // waits for the fragment and then for the drawable.
        idleUntil { host.supportFragmentManager.findFragmentByTag("ai_market_qr_code_share_dialog") != null }
        val qr = host.supportFragmentManager.findFragmentByTag("ai_market_qr_code_share_dialog") as DialogFragment
        idleUntil { qr.dialog?.findViewById<ImageView>(R.id.ivQRCode)?.drawable != null }
        val image = (qr.dialog!!.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable).bitmap

        // the image read back by the app's QR decoder is the import link
        val file = File(app.cacheDir, "shared.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The bitmap is written out as a PNG because the decoder reads a file path; a null result
        // fails here with an exception.
        val link = QRCodeDecoder.decode(file.path)!!
        // The link doubles as the failure message, so an unexpected scheme is printed.
        assertTrue(link, link.startsWith("VN://ai/sk?data="))

        // another user's import: the import screen with the link's data and the access password
        // keeps the key under the sharer's profile, with the sheet's usage count (5 by default)
        accounts.logout()
        shadowOf(Looper.getMainLooper()).idle()
        // The import screen takes only the encrypted payload after "data=", the same extra name
        // the import activity reads.
        val intent = Intent(app, ImportAIMarketActivity::class.java).putExtra("QRCODE_DATA", link.substringAfter("data="))
        val importing = Robolectric.buildActivity(ImportAIMarketActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val importSheet = importing.supportFragmentManager.findFragmentByTag("ImportAIMarketFragment") as ImportAIMarketFragment
        val importBinding = ImportMarketBinding.bind(importSheet.requireView())
        importBinding.accessPasswordInput.setText(password)
        importBinding.confirmText.performClick()
        idleUntil { importBinding.successLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, importBinding.successLayout.visibility)
        // single() also asserts that exactly one key row was written.
        val key = runBlocking { dao.getAll() }.single()
        assertEquals("acme", key.vendorId)
        assertEquals(7, key.userId)
        assertEquals("ann", key.userName)
        // The key info is looked up by vendor and the row's uuid; it holds the shared key and the
        // sheet's default count of 5.
        val kept = runBlocking { graph.keys.queryAIVendorKeyInfo("acme", key.uuid) }!!
        assertEquals("sk-own", kept.key)
        assertEquals(5, kept.remainingUsedCount)
    }
}
