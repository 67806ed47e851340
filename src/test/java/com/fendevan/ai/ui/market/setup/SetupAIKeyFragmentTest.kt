package com.fendevan.ai.ui.market.setup

import com.fendevan.ai.LoopbackAIMarket
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account2.ImportAccountStore
import app.ai.di.AIModelDatabaseProvider
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.SetupAiKeyDialogBinding
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import javax.inject.Provider

/**
 * Setting up an AI vendor's API key: the sheet greets the vendor by name and takes the key;
 * a vendor whose config asks for no validation request keeps the key at once, in the key store and
 * the market store, and the sheet closes saying so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SetupAIKeyFragmentTest {

    /** What the AI graph (AIComponentFactory; here the test's own) gives the sheet: its view model factory; its injection adds nothing. */
    private fun fillAIGraph() {
        val app = RuntimeEnvironment.getApplication()
        val factory = SetupAIKeyViewModelProvider.create(SetupAIKeyViewModelFactory.create({ app }, { AIMarketMmkv.instance })).get()
        LoopbackAIMarket.install(mapOf(SetupAIKeyViewModel::class.java to factory))
        AIModelDatabaseProvider.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SetupAIKeyFragment::class.java to Provider { AndroidInjector.Factory<Any> { AndroidInjector { } } }
            ),
            emptyMap()
        )
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun aKeyForAVendorWithoutValidationIsKeptAtOnce() {
        fillAIGraph()
        val app = RuntimeEnvironment.getApplication()
        val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL)
        // the installed vendor's config names no validation request
        File(AIVendorPaths.getVendorConfigPath(vendor.id)).apply { parentFile!!.mkdirs() }.writeText("{}")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var setUp = false
        var dismissed = false
        SetupAIKeyFragment.show(activity.supportFragmentManager, vendor, { setUp = true }, { dismissed = true }, false)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SetupAIKeyFragment") as SetupAIKeyFragment
        val binding = SetupAiKeyDialogBinding.bind(sheet.requireView())
        assertEquals("Welcome to Acme", binding.titleText.text.toString())
        // nothing typed: nothing to submit
        assertFalse(binding.validateText.isEnabled)

        binding.keyInput.setText("  sk-123  ")
        // once the config is read the button saves instead of validating
        idleUntil { binding.validateText.text.toString() == "Save" }
        assertTrue(binding.validateText.isEnabled)
        binding.validateText.performClick()
        idleUntil { dismissed }

        assertTrue(setUp)
        assertTrue(dismissed)
        assertEquals("sk-123", ImportAccountStore.getKey(app, "acme"))
        assertEquals(View.GONE, binding.aiKeyErrorText.visibility)
    }

    /** A vendor that ships no config file: there is nothing to validate against, so the key is kept at once. */
    @Test
    fun aKeyForAVendorWithoutAConfigFileIsKeptAtOnce() {
        fillAIGraph()
        val vendor = AIVendor(id = "bare", name = "Bare", status = AIVendorDownloadStatus.INSTALL)
        File(AIVendorPaths.getVendorConfigPath(vendor.id)).delete()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = false
        SetupAIKeyFragment.show(activity.supportFragmentManager, vendor, { }, { dismissed = true }, false)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SetupAIKeyFragment") as SetupAIKeyFragment
        val binding = SetupAiKeyDialogBinding.bind(sheet.requireView())
        binding.keyInput.setText("sk-9")
        idleUntil { binding.validateText.text.toString() == "Save" }
        binding.validateText.performClick()
        idleUntil { dismissed }

        assertTrue(dismissed)
        assertEquals("sk-9", ImportAccountStore.getKey(RuntimeEnvironment.getApplication(), "bare"))
    }

    /**
     * A vendor whose config names a validation request: the server refuses the key (401) and the
     * vendor ships no response script, so the sheet shows the setup-failure text (read through the
     * running application) and keeps no key.
     */
    @Test
    fun aKeyTheVendorRefusesIsNotKept() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v1/check") { exchange ->
            exchange.sendResponseHeaders(401, -1)
            exchange.close()
        }
        server.start()
        try {
            fillAIGraph()
            val app = RuntimeEnvironment.getApplication()
            val vendor = AIVendor(id = "refusing", name = "Refusing", status = AIVendorDownloadStatus.INSTALL)
            File(AIVendorPaths.getVendorConfigPath(vendor.id)).apply { parentFile!!.mkdirs() }.writeText(
                """{"request":{"submit":{"url":"http://localhost:${server.address.port}/v1/check","method":"GET"},""" +
                    """"authorization":{"type":"key","apiKeyPosition":"header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}"""
            )

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            SetupAIKeyFragment.show(activity.supportFragmentManager, vendor, { }, { }, false)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("SetupAIKeyFragment") as SetupAIKeyFragment
            val binding = SetupAiKeyDialogBinding.bind(sheet.requireView())
            binding.keyInput.setText("sk-bad")
            // the config is read in the background and the button does nothing until then: press
            // it until the answer comes back
            val deadline = System.currentTimeMillis() + 10_000
            while (binding.aiKeyErrorText.text.isEmpty() && System.currentTimeMillis() < deadline) {
                binding.validateText.performClick()
                repeat(10) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                }
            }
            idleUntil { binding.aiKeyErrorText.visibility == View.VISIBLE }

            assertEquals(app.getString(R.string.ai_vendor_key_setup_Fail), binding.aiKeyErrorText.text.toString())
            assertEquals("", ImportAccountStore.getKey(app, "refusing"))
        } finally {
            server.stop(0)
        }
    }
}
