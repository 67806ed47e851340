package com.fendevan.ai.ui.market

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ai.di.AIModelDatabaseProvider
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.creation.AIMarketFragment
import com.fendevan.ai.ui.creation.AIMarketViewModel
import com.fendevan.ai.ui.creation.AIMarketViewModelFactory
import com.fendevan.ai.ui.creation.AIMarketViewModelFactoryProvider
import com.fendevan.ai.ui.market.setup.SetupAIKeyFragment
import com.fendevan.ai.ui.market.setup.SetupAIKeyViewModel
import com.fendevan.ai.ui.market.setup.SetupAIKeyViewModelFactory
import com.fendevan.ai.ui.market.setup.SetupAIKeyViewModelProvider
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.VendorAppBinding
import ui.binding.VendorDetailBinding
import java.io.File
import java.time.Duration
import javax.inject.Provider

/**
 * The AI vendor detail screen (job 106), opened as the creation screen's market tab opens it: a tap
 * on an installed vendor's row shows the vendor's detail from the market server (on this machine)
 * with its kits, and its key button opens the key set-up sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIVendorDetailActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }

    @After
    fun tearDown() = graph.close()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun answer(path: String, body: String) = graph.server.createContext(path) { exchange ->
        exchange.sendResponseHeaders(200, body.length.toLong())
        exchange.responseBody.use { it.write(body.toByteArray()) }
    }

    @Test
    fun aTappedInstalledVendorShowsItsDetailAndKitsAndOpensTheKeySetup() {
        answer("/api/public/market/vendors/acme", """{"code":1,"data":{"id":"acme","name":"Acme","sub_title":"Photo kits","desc":"Kits by Acme",""" +
            """"revision":1,"rate":4.5,"apps":[{"id":"upscale","name":"Upscale","desc":"Sharper photos"},{"id":"colorize","name":"Colorize","desc":"Old photos in colour"}]}}""")
        answer("/api/public/market/vendors", """{"code":1,"data":[{"id":"acme","name":"Acme","revision":1}]}""")
        graph.server.start()
        // installed (version 1), without a key; its config names no validation request
        AIMarketMmkv.instance.saveVendorVersion("acme", 1)
        AIMarketMmkv.instance.saveApiKey("acme", "")
        File(AIVendorPaths.getVendorConfigPath("acme")).apply { parentFile!!.mkdirs() }.writeText("{}")
        val market = AIMarketViewModelFactoryProvider.createProvider(AIMarketViewModelFactory.create(
            { app }, { AIMarketMmkv.instance }, { graph.keys }, { graph.db.aiShareMarketKeyDao() }, { graph.market })).get()
        val detail = AIVendorViewModelProvider.create(AIVendorViewModelFactory.create(
            { app }, { graph.repository }, { graph.keys }, { AIMarketMmkv.instance }, { graph.market }, { graph.db.aiShareMarketKeyDao() })).get()
        val setup = SetupAIKeyViewModelProvider.create(SetupAIKeyViewModelFactory.create({ app }, { AIMarketMmkv.instance })).get()
        LoopbackAIMarket.install(
            mapOf(AIMarketViewModel::class.java to market, AIVendorViewModel::class.java to detail, SetupAIKeyViewModel::class.java to setup),
            mapOf("getAIRepository" to graph.repository)
        )
        AIModelDatabaseProvider.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SetupAIKeyFragment::class.java to Provider { AndroidInjector.Factory<Any> { AndroidInjector { } } }
            ),
            emptyMap()
        )

        // the market tab, as the creation screen hosts it: a tap on the vendor's row
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AIMarketFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rvList)!!
        idleUntil { list.findViewById<View>(R.id.tvVendorName) != null }
        (list.findViewById<View>(R.id.container) ?: list.getChildAt(0)).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AIVendorDetailActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(AIVendorDetailActivity::class.java, intent).setup().get()
        val binding = VendorDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.tvVendorName.text.toString() == "Acme" && binding.rvModelList.childCount == 2 }

        assertEquals("Photo kits", binding.tvVendorSubTitle.text.toString())
        assertEquals("Kits by Acme", binding.tvVendorDescription.text.toString())
        val kits = (0 until binding.rvModelList.childCount).map { VendorAppBinding.bind(binding.rvModelList.getChildAt(it)) }
        assertEquals(listOf("Upscale", "Colorize"), kits.map { it.title.text.toString() })
        assertEquals(listOf("Sharper photos", "Old photos in colour"), kits.map { it.subtitle.text.toString() })
        // installed: no install button, the key button offers the set-up
        assertEquals(View.GONE, binding.dbInstallStatus.visibility)
        assertEquals(View.VISIBLE, binding.tvSetupStatus.visibility)
        assertEquals(app.getString(R.string.ai_vendor_key_setup), (binding.tvSetupStatus as TextView).text.toString())

        binding.tvSetupStatus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SetupAIKeyFragment") as? SetupAIKeyFragment)
    }
}
